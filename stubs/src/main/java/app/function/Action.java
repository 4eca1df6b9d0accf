/* Stand-in: kotlin.jvm.functions.Function0 (adapter under the minified name). */
package app.function;

public class Action {
}
