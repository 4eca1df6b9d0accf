/* Stand-in: kotlin.Pair (adapter under the minified name). */
package lang;

public class Pair {
}
