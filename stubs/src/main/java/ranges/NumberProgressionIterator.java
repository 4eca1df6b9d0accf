/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package ranges;

public class NumberProgressionIterator extends ranges.IndexIterator {
    public NumberProgressionIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
