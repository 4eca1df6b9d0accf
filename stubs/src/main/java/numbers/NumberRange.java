/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package numbers;

public class NumberRange extends ranges.EmptyRange {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }

    public NumberRange(int first, int last) {
        super(first, last, 1);
    }
}
