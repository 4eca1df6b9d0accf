/* Stand-in: kotlin.Pair (adapter under the minified name). */
package wa;

public class Pair2 {
}
