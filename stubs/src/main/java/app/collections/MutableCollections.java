/* Stand-in: kotlin.collections.CollectionsKt.addAll (adapter under the minified name). */
package app.collections;

public class MutableCollections {
}
