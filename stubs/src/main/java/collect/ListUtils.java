/* Stand-in: kotlin.collections.CollectionsKt.listOf (adapter under the minified name). */
package collect;

public class ListUtils {
}
