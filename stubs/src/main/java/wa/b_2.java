/* Stand-in: kotlin.Lazy (adapter under the minified name). */
package wa;

public class b_2 {
}
