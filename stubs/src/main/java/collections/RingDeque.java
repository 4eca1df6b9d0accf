/* Stand-in for kotlin.collections.ArrayDeque under a renamed name: an xa.h_2. */
package collections;

public class RingDeque extends xa.h_2 {
    public RingDeque() {
    }
}
