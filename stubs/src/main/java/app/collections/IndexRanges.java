/* Stand-in: kotlin.collections.CollectionsKt.indices (adapter under the minified name). */
package app.collections;

public class IndexRanges {
}
