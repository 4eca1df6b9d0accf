/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package app.runtime;

public class Intrinsics {
}
