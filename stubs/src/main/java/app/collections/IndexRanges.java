/* Stand-in: kotlin.collections.CollectionsKt.indices (the valid index range of a collection, 0..size-1). */
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IndexRanges {
    private IndexRanges() {
    }

    public static app.ranges.IntSequence of(java.util.Collection collection) {
        return new app.ranges.IntSequence(0, collection.size() - 1);
    }
}
