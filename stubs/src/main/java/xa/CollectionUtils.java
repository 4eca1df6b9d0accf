/* Stand-in: kotlin.collections.CollectionsKt (toList, first, drop) (adapter under the minified name). */
package xa;

public class CollectionUtils {
}
