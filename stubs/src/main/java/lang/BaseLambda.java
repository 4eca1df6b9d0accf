/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package lang;

public abstract class BaseLambda {
}
