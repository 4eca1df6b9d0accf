/* Stand-in for kotlin.Pair under a renamed name (fields first/second, a/b): a wa.d_2. */
package stdlib;

public class Pair<A, B> extends wa.d_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
