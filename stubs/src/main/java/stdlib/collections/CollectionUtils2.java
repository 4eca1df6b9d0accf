/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
