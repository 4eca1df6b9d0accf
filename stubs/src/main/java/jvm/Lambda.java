/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package jvm;

public abstract class Lambda {
}
