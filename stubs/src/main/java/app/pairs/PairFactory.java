/* Stand-in: kotlin.TuplesKt.to (adapter under the minified name). */
package app.pairs;

public class PairFactory {
}
