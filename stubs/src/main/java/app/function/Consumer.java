/* Stand-in: kotlin.jvm.functions.Function1 (accept) (adapter under the minified name). */
package app.function;

public class Consumer {
}
