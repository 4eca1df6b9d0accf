/* Stand-in: kotlin.jvm.internal.Ref.IntRef (adapter under the minified name). */
package stdlib.jvm;

public class IntRef {
}
