/* Stand-in: kotlin.collections.CollectionsKt (adapter under the minified name). */
package app.collections;

public class CollectionUtils {
}
