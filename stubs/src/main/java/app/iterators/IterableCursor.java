/* Stand-in for kotlin.collections.IndexingIterator under a renamed name (source is the iterated iterator). */
package app.iterators;

public class IterableCursor extends sequences.IterableCursor {
    public final java.util.Iterator source;

    public IterableCursor(java.util.Iterator source) {
        super(source);
        this.source = source;
    }
}
