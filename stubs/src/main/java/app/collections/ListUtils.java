/* Stand-in: kotlin.collections.CollectionsKt (listOf, arrayListOf, throwIndexOverflow) (adapter under the minified name). */
package app.collections;

public class ListUtils {
}
