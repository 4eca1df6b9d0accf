/* Stand-in for kotlin.Pair under a renamed name (fields first/second, a/b): a wa.d_2, and a common.Pair2, the name the code that reads these pairs casts to. */
package core;

public class Pair2<A, B> extends common.Pair2<A, B> {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
