/* Stand-in: kotlin.Triple (adapter under the minified name). */
package app.tuple;

public class ErrorInfo {
}
