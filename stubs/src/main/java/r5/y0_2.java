/* Stand-in for com.google.common.collect.Ordering under its minified name: an ordering (a Comparator) whose a()
   is reverse(); it extends Guava's Ordering. */
package r5;

public abstract class y0_2<T> extends com.google.common.collect.Ordering<T> {
    protected y0_2() {
    }

    /** reverse() */
    public y0_2<T> a() {
        y0_2<T> forward = this;
        return new y0_2<T>() {
            @Override
            public int compare(T left, T right) {
                return forward.compare(right, left);
            }

            @Override
            public y0_2<T> a() {
                return forward;
            }
        };
    }
}
