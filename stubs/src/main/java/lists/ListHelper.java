/* Stand-in: kotlin.collections.CollectionsKt.listOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package lists;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListHelper {
    private ListHelper() {
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
