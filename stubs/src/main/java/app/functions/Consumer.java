/* Stand-in: kotlin.jvm.functions.Function1 (accept) (adapter under the minified name). */
package app.functions;

public interface Consumer {
}
