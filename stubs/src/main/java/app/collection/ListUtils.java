/* Stand-in: kotlin.collections.CollectionsKt (listOf, indices) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collection;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static void indexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    public static mb.c_2 indices(java.util.Collection items) {
        return new mb.c_2(0, items.size() - 1, 1);
    }
}
