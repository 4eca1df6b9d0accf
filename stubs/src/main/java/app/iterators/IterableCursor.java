/* Stand-in: kotlin.collections.IndexingIterator (adapter under the minified name). */
package app.iterators;

public class IterableCursor {
}
