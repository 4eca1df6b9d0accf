/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (adapter under the minified name). */
package runtime;

public class Equality {
}
