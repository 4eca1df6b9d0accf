/* Stand-in: kotlin.collections.CollectionsKt (toSet, toList, plus, joinToString, sortedWith, firstOrNull) (adapter under the minified name). */
package collections;

public class CollectionUtils {
}
