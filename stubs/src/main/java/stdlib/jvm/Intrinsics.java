/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package stdlib.jvm;

public class Intrinsics {
}
