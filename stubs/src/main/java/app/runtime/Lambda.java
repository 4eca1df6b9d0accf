/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package app.runtime;

public abstract class Lambda {
}
