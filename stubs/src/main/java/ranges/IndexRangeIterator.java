/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package ranges;

public class IndexRangeIterator extends ranges.IntRangeIterator {
    public IndexRangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
