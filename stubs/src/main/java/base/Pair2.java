/* Stand-in: kotlin.Pair (adapter under the minified name). */
package base;

public class Pair2 {
}
