/* Stand-in: kotlin.collections.CollectionsKt.joinToString (only the class so far: its members are not written yet). */
package collections;

public class IterableText {
}
