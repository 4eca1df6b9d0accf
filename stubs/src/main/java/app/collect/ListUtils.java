/* Stand-in: kotlin.collections.CollectionsKt (toList, listOf) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    public static java.util.List toList(Object[] items) {
        return kotlin.collections.ArraysKt.toList(items);
    }
}
