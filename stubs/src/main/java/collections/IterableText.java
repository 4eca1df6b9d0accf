/* Stand-in: kotlin.collections.CollectionsKt.joinToString (adapter under the minified name). */
package collections;

public class IterableText {
}
