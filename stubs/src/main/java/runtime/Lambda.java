/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package runtime;

public abstract class Lambda {
}
