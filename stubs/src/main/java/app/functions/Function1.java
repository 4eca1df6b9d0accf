/* Stand-in: kotlin.jvm.functions.Function1 (adapter under the minified name). */
package app.functions;

public class Function1 {
}
