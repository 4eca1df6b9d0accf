/* Stand-in: kotlin.collections.IndexingIterator (adapter under the minified name). */
package sequences;

public class IterableCursor {
}
