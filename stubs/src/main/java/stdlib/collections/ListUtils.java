/* Stand-in: kotlin.collections.CollectionsKt.throwIndexOverflow (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListUtils {
    private ListUtils() {
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
