/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package lang;

public class Intrinsics {
}
