/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.tuple;

public class Pair2 {
}
