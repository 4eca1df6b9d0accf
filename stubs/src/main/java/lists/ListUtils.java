/* Stand-in: kotlin.collections.CollectionsKt (singletonList/listOf) (adapter under the minified name). */
package lists;

public class ListUtils {
}
