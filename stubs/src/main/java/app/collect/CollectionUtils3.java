/* Stand-in: kotlin.collections.CollectionsKt.addAll (adapter under the minified name). */
package app.collect;

public class CollectionUtils3 {
}
