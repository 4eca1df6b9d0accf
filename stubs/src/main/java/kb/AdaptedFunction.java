/* Stand-in: kotlin.jvm.internal.AdaptedFunctionReference (adapter under the minified name). */
package kb;

public class AdaptedFunction {
}
