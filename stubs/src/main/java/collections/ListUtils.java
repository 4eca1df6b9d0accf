/* Stand-in: kotlin.collections.CollectionsKt (listOf, asList, throwIndexOverflow, throwCountOverflow) (adapter under the minified name). */
package collections;

public class ListUtils {
}
