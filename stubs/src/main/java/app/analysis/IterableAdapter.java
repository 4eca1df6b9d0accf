/* Stand-in for the lambda { source.iterator() } that Kotlin's withIndex() hands to IndexingIterable, under a
   renamed name; kind is the number the minifier's merged class used to tell its jobs apart and has no other
   meaning here. */
package app.analysis;

public final class IterableAdapter implements jb.a_2 {
    private final Iterable source;

    public IterableAdapter(int kind, Iterable source) {
        this.source = source;
    }

    @Override
    public Object b() {
        return source.iterator();
    }
}
