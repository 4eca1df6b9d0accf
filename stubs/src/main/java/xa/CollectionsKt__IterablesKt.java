/* Stand-in: kotlin.collections.CollectionsKt__IterablesKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionsKt__IterablesKt {
    private CollectionsKt__IterablesKt() {
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
