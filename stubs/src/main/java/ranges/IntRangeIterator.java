/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package ranges;

public class IntRangeIterator extends mb.IntProgressionIterator {
    public IntRangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
