/* Stand-in for kotlin.collections.IndexingIterator (withIndex()) under a renamed name: each element comes as an IndexedValue. */
package sequences;

public class IterableCursor implements java.util.Iterator {
    public final java.util.Iterator delegate;
    private int index;

    public IterableCursor(java.util.Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public app.collections.IndexedItem next() {
        int current = index++;
        if (current < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
        }
        return new app.collections.IndexedItem(current, delegate.next());
    }
}
