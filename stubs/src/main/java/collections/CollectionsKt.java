/* Stand-in: kotlin.collections.CollectionsKt (adapter under the minified name). */
package collections;

public class CollectionsKt {
}
