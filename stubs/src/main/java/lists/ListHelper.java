/* Stand-in: kotlin.collections.CollectionsKt.listOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
package lists;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListHelper {
    private ListHelper() {
    }

    public static java.util.List listOf(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
