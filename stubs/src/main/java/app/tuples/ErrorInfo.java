/* Stand-in: kotlin.Triple (adapter under the minified name). */
package app.tuples;

public class ErrorInfo {
}
