/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package app.iteration;

public class IntRangeIterator extends app.kt.IntSpanIterator {
    public IntRangeIterator(int first, int last, int step) {
        super(first, last, step);
    }
}
