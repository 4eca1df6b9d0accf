/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package app.kt;

public class IntSpanIterator extends app.ranges.IntSequenceIterator {
    public IntSpanIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
