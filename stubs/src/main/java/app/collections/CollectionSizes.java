/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
