/* Stand-in: kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException (adapter under the minified name). */
package app.runtime;

public class PropertyChecks {
}
