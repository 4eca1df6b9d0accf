/* Stand-in: kotlin.Pair (adapter under the minified name). */
package tuples;

public class Pair2 {
}
