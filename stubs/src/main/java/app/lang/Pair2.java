/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.lang;

public class Pair2 {
}
