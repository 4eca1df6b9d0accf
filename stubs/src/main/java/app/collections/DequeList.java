/* Stand-in for kotlin.collections.ArrayDeque under a renamed name: an xa.h_2. */
package app.collections;

public class DequeList extends xa.h_2 {
    public DequeList() {
    }
}
