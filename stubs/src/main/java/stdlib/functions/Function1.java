/* Stand-in: kotlin.jvm.functions.Function1 (adapter under the minified name). */
package stdlib.functions;

public interface Function1 {
}
