/* Stand-in: kotlin.jvm.internal.Lambda (adapter under the minified name). */
package kb;

public abstract class j_2 {
}
