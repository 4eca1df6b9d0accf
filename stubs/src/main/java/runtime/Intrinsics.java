/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package runtime;

public class Intrinsics {
}
