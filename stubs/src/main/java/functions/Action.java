/* Stand-in: kotlin.jvm.functions.Function0 (invoke) (adapter under the minified name). */
package functions;

public interface Action {
}
