/* Stand-in: kotlin.collections.CollectionsKt (toSet, contains, sorted, plus) (adapter under the minified name). */
package app.collect;

public class CollectionUtils {
}
