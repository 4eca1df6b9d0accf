/* Stand-in: kotlin.jvm.internal.AdaptedFunctionReference (adapter under the minified name). */
package app.runtime;

public abstract class AdaptedFunction {
}
