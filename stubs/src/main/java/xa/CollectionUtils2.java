/* Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault (adapter under the minified name). */
package xa;

public class CollectionUtils2 {
}
