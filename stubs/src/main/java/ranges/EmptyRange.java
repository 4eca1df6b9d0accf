/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package ranges;

public class EmptyRange extends ranges.IndexRange {
    public EmptyRange(int first, int last, int step) {
        super(first, last, step);
    }

    public EmptyRange(int first, int last) {
        super(first, last, 1);
    }
}
