/* Stand-in: kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.kt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Nulls {
    private Nulls() {
    }

    public static void uninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
