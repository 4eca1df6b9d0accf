/* Stand-in: kotlin.collections.CollectionsKt.asIterable (adapter under the minified name). */
package app.iter;

public class IteratorUtils {
}
