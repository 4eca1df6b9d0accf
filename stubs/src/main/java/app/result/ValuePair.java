/* Stand-in for kotlin.Pair under a renamed name (fields first/second, a/b): a wa.d_2. */
package app.result;

public class ValuePair<A, B> extends wa.d_2 {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
