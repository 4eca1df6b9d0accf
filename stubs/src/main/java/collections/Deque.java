/* Stand-in for kotlin.collections.ArrayDeque under a renamed name: an xa.h_2. */
package collections;

public class Deque extends xa.h_2 {
    public Deque() {
    }
}
