/* Stand-in: kotlin.collections.CollectionsKt (listOf, throwIndexOverflow) (adapter under the minified name). */
package xa;

public class ListUtils {
}
