/* Stand-in: kotlin.Pair (a = first, b = second) (adapter under the minified name). */
package wa;

public class d_2 {
}
