/* Stand-in: kotlin.collections.CollectionsKt (singletonList/listOf) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package lists;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static java.util.List singletonList(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }
}
