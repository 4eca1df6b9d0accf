/* Stand-in: kotlin.collections.CollectionsKt.listOf (adapter under the minified name). */
package lists;

public class ListHelper {
}
