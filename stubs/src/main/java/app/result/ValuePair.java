/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.result;

public class ValuePair {
}
