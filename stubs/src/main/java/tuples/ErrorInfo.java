/* Stand-in: kotlin.Triple (adapter under the minified name). */
package tuples;

public class ErrorInfo {
}
