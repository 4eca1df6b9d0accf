/* Stand-in: kotlin.jvm.internal.Intrinsics (areEqual, throwUninitializedPropertyAccessException) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package runtime;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
