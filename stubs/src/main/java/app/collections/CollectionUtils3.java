/* Stand-in: kotlin.collections.CollectionsKt (addAll, filterNotNull) (adapter under the minified name). */
package app.collections;

public class CollectionUtils3 {
}
