/* Stand-in: kotlin.collections.CollectionsKt (joinToString, getOrNull, toList, toSet, chunked, distinct) (adapter under the minified name). */
package app.collection;

public class CollectionUtils {
}
