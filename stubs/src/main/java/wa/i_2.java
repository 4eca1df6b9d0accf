/* Stand-in: kotlin.Triple (a, b, c) (adapter under the minified name). */
package wa;

public class i_2 {
}
