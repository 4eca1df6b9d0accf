/* Stand-in: kotlin.collections.CollectionsKt (listOf, indices) (adapter under the minified name). */
package app.collection;

public class ListUtils {
}
