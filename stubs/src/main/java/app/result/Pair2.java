/* Stand-in for kotlin.Pair under a renamed name: a tuples.Pair2 (the code hands it on as one) and so a wa.d_2. */
package app.result;

public class Pair2<A, B> extends tuples.Pair2<A, B> {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
