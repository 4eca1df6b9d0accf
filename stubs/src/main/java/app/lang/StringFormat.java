/* Stand-in: kotlin.jvm.internal.Intrinsics.areEqual (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.lang;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
