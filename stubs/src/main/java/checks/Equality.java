/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (adapter under the minified name). */
package checks;

public class Equality {
}
