/* Stand-in for kotlin.ranges.IntRange under a renamed name (see mb.a_2 for the behaviour; this name sits in the one chain of range names). */
package mb;

public class c_2 extends app.kt.IntSpan {
    /** IntRange.EMPTY */
    public static final c_2 d = new c_2(1, 0);

    public c_2(int first, int last, int step) {
        super(first, last, step);
    }

    public c_2(int first, int last) {
        super(first, last, 1);
    }
}
