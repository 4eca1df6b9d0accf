/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (adapter under the minified name). */
package collections;

public class CollectionSizes {
}
