/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package internal;

public class Intrinsics {
}
