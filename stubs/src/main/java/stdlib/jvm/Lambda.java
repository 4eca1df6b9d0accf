/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package stdlib.jvm;

public abstract class Lambda {
}
