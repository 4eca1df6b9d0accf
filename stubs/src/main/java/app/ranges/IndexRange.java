/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package app.ranges;

public class IndexRange extends app.ranges.IntRange {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }

    public IndexRange(int first, int last) {
        super(first, last, 1);
    }
}
