/* Stand-in: kotlin.Pair (adapter under the minified name). */
package core;

public class Pair2 {
}
