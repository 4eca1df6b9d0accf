/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package kb;

public class Intrinsics {
}
