/* Stand-in: kotlin.collections.CollectionsKt.listOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
