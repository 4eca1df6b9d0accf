/* Stand-in: kotlin.jvm.internal.Intrinsics (areEqual, throwUninitializedPropertyAccessException) (adapter under the minified name). */
package runtime;

public class RuntimeChecks {
}
