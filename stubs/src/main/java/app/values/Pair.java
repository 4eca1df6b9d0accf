/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.values;

public class Pair {
}
