/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (adapter under the minified name). */
package app.collections;

public class CollectionSizes {
}
