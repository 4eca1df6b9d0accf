/* Stand-in: kotlin.jvm.internal.Intrinsics (areEqual, compare, throwUninitializedPropertyAccessException) (adapter under the minified name). */
package app.lang;

public class Intrinsics {
}
