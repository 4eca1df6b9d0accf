/* Stand-in: kotlin.Unit (adapter under the minified name). */
package common;

public class VoidResult {
}
