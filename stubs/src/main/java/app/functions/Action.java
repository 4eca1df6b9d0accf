/* Stand-in: kotlin.jvm.functions.Function0 (run/invoke) (adapter under the minified name). */
package app.functions;

public interface Action {
}
