/* Stand-in: kotlin.jvm.internal.Intrinsics (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.jvm;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
