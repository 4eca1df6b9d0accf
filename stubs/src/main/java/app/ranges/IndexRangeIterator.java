/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package app.ranges;

public class IndexRangeIterator extends app.ranges.IntRangeIterator {
    public IndexRangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
