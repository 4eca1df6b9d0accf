/* Stand-in: kotlin.collections.CollectionsKt (toSet under the name toList, first, drop) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Kotlin's toSet under the name RequestValidator calls it by: its reader (CustomerLoadAction) keeps the ids as a Set. */
    public static java.util.Set toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }

    public static Object first(java.util.List items) {
        return kotlin.collections.CollectionsKt.first(items);
    }

    public static java.util.List drop(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.drop(items, n);
    }
}
