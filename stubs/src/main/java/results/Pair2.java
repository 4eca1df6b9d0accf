/* Stand-in: kotlin.Pair (adapter under the minified name). */
package results;

public class Pair2 {
}
