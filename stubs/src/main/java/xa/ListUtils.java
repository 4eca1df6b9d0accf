/* Stand-in: kotlin.collections.CollectionsKt (listOf, throwIndexOverflow) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static <T> java.util.List<T> listOf(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
