/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package mb;

public class IntRange extends mb.a_2 {
    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public IntRange(int first, int last) {
        super(first, last, 1);
    }
}
