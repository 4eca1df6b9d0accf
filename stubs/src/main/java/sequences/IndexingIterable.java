/* Stand-in: kotlin.collections.IndexingIterable (adapter under the minified name). */
package sequences;

public class IndexingIterable {
}
