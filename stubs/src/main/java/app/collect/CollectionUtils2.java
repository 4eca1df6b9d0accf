/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (adapter under the minified name). */
package app.collect;

public class CollectionUtils2 {
}
