/* Stand-in: kotlin.Pair (adapter under the minified name). */
package stdlib;

public class Pair {
}
