/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (adapter under the minified name). */
package lang;

public class Equality {
}
