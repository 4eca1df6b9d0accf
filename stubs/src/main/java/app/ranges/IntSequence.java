/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package app.ranges;

public class IntSequence extends app.ranges.IndexRange {
    public IntSequence(int first, int last, int step) {
        super(first, last, step);
    }

    public IntSequence(int first, int last) {
        super(first, last, 1);
    }
}
