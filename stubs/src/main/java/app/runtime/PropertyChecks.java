/* Stand-in: kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PropertyChecks {
    private PropertyChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
