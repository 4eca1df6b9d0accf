/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package app.ranges;

public class IntSequenceIterator extends app.ranges.IntProgressionIterator {
    public IntSequenceIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
