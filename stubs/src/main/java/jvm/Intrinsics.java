/* Stand-in: kotlin.jvm.internal.Intrinsics (adapter under the minified name). */
package jvm;

public class Intrinsics {
}
