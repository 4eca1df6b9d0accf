/* Stand-in: kotlin.collections.CollectionsKt.throwIndexOverflow (adapter under the minified name). */
package stdlib.collections;

public class ListUtils {
}
