/* Stand-in: kotlin.jvm.functions.Function2 (adapter under the minified name). */
package app.function;

public class Function2 {
}
