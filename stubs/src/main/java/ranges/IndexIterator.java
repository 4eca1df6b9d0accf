/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package ranges;

public class IndexIterator extends ranges.IndexRangeIterator {
    public IndexIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
