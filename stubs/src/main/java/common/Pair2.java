/* Stand-in: kotlin.Pair (adapter under the minified name). */
package common;

public class Pair2 {
}
