/* Stand-in: kotlin.Pair (adapter under the minified name). */
package app.core;

public class Pair2 {
}
