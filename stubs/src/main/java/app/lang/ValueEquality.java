/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (adapter under the minified name). */
package app.lang;

public class ValueEquality {
}
