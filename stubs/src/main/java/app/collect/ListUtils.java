/* Stand-in: kotlin.collections.CollectionsKt (toList, listOf) (adapter under the minified name). */
package app.collect;

public class ListUtils {
}
