/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package intrinsics;

public class Intrinsics {
}
