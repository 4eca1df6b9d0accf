/* Stand-in for com.google.common.collect.Iterables under its minified name: j(iterable) is getLast; hands on to
   Guava. */
package r5;

public final class q_2 {
    private q_2() {
    }

    /** Iterables.getLast(iterable) */
    public static Object j(Iterable iterable) {
        return com.google.common.collect.Iterables.getLast(iterable);
    }
}
