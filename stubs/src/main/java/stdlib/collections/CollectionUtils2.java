/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (adapter under the minified name). */
package stdlib.collections;

public class CollectionUtils2 {
}
