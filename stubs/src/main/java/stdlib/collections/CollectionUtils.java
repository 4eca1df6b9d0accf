/* Stand-in: kotlin.collections.CollectionsKt (firstOrNull, sortedBy, drop) (adapter under the minified name). */
package stdlib.collections;

public class CollectionUtils {
}
