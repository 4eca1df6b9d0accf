/* Stand-in: kotlin.collections.CollectionsKt.asIterable (Iterator) (adapter under the minified name). */
package seq;

public class IteratorUtils {
}
