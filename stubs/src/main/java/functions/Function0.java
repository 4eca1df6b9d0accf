/* Stand-in: kotlin.jvm.functions.Function0 (adapter under the minified name). */
package functions;

public class Function0 {
}
