/* Stand-in: kotlin.jvm.functions.Function0 (adapter under the minified name). */
package stdlib.functions;

public class Function0 {
}
