/* Stand-in: kotlin.jvm.internal.AdaptedFunctionReference (adapter under the minified name). */
package app.lambdas;

public abstract class AdaptedFunction {
}
