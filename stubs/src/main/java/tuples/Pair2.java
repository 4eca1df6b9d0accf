/* Stand-in for kotlin.Pair under a renamed name (fields first/second, a/b): a wa.d_2. */
package tuples;

public class Pair2<A, B> extends wa.d_2 {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
