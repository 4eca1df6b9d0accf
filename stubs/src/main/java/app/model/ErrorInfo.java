/* Stand-in: kotlin.Triple – low confidence (adapter under the minified name). */
package app.model;

public class ErrorInfo {
}
