/* Stand-in: kotlin.collections.CollectionsKt (firstOrNull, sortedBy, drop) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static java.util.List sortedBy(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static Object firstOrNull(Iterable items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static java.util.ArrayList copyOf(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static java.util.List drop(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.drop(items, n);
    }
}
