/* Stand-in: collection distinct-count helper – low confidence (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.bridge;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static int countUnique(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items).size();
    }
}
