/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package mb;

public class IntProgressionIterator extends mb.IntRangeIterator {
    public IntProgressionIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
