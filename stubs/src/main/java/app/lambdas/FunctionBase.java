/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package app.lambdas;

public class FunctionBase {
}
