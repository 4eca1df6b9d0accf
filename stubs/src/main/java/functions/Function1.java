/* Stand-in: kotlin.jvm.functions.Function1 (adapter under the minified name). */
package functions;

public interface Function1 {
}
