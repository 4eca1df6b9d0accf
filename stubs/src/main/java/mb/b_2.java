/* Stand-in for kotlin.ranges.IntProgressionIterator under a renamed name (see mb.IntRangeIterator; one chain of iterator names). */
package mb;

public class b_2 extends app.iteration.IntRangeIterator {
    public b_2(int first, int last, int step) {
        super(first, last, step);
    }
}
