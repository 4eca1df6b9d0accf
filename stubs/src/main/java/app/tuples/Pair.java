/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.tuples;

public class Pair {
}
