/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package app.kt;

public class IntSpan extends app.ranges.EmptyRange {
    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }

    public IntSpan(int first, int last) {
        super(first, last, 1);
    }
}
