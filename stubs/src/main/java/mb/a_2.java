/* Stand-in for kotlin.ranges.IntProgression/IntRange (fields a/first, b/last, c/step); the other range names of the code extend it so that one object serves all of them. */
package mb;

public class a_2 implements Iterable<Integer> {
    /** first element */
    public final int a;
    /** last element */
    public final int b;
    /** step */
    public final int c;
    public final int first;
    public final int last;
    public final int step;

    public a_2(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        // Same last element as kotlin.ranges.IntProgression (the progression's last reachable value).
        int end = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.a = first;
        this.b = end;
        this.c = step;
        this.first = first;
        this.last = end;
        this.step = step;
    }

    public boolean isEmpty() {
        return c > 0 ? a > b : a < b;
    }

    public boolean contains(int value) {
        if (c == 1) {
            return a <= value && value <= b;
        }
        for (mb.b_2 it = iterator(); it.hasNext(); ) {
            if (it.nextInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** contains(value) */
    public boolean b(int value) {
        return contains(value);
    }

    @Override
    public mb.b_2 iterator() {
        return new mb.b_2(a, b, c);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 that = (a_2) other;
        return (isEmpty() && that.isEmpty()) || (a == that.a && b == that.b && c == that.c);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (31 * (31 * a + b) + c);
    }

    @Override
    public String toString() {
        return c > 0 ? a + ".." + b + " step " + c : a + " downTo " + b + " step " + (-c);
    }
}
