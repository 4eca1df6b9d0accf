/* Stand-in: kotlin.collections.CollectionsKt.indices (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IndexRanges {
    private IndexRanges() {
    }

    public static java.util.List of(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }
}
