/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SizeUtils {
    private SizeUtils() {
    }

    public static int sizeOr(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
