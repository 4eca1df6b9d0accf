/* Stand-in: kotlin.Pair (adapter under the minified name). */
package result;

public class Pair2 {
}
