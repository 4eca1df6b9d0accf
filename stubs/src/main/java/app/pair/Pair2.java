/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.pair;

public class Pair2 {
}
