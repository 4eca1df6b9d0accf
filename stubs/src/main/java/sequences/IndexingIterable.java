/* Stand-in for kotlin.collections.IndexingIterable (withIndex()) under a renamed name. */
package sequences;

public class IndexingIterable implements Iterable {
    private final kotlin.jvm.functions.Function0 iteratorFactory;
    private final Iterable source;

    public IndexingIterable(Iterable source) {
        this.source = source;
        this.iteratorFactory = null;
    }

    /** kind is the number the minifier's merged class used to tell its jobs apart; it has no meaning here */
    public IndexingIterable(int kind, kotlin.jvm.functions.Function0 iteratorFactory) {
        this.source = null;
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public java.util.Iterator iterator() {
        java.util.Iterator it = source != null ? source.iterator() : (java.util.Iterator) iteratorFactory.invoke();
        return new app.iterators.IterableCursor(it);
    }
}
