/* Stand-in: kotlin.collections.CollectionsKt (listOf, arrayListOf, throwIndexOverflow) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static java.util.ArrayList arrayListOf(Object... items) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.toCollection(items, new java.util.ArrayList());
    }
}
