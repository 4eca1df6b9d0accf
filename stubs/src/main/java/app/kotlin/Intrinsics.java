/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package app.kotlin;

public class Intrinsics {
}
