/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package numbers;

public class NumberCursor extends ranges.NumberProgressionIterator {
    public NumberCursor(int first, int last, int step) {
        super(first, last, step);
    }
}
