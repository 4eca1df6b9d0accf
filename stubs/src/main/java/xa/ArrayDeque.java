/* Stand-in for kotlin.collections.ArrayDeque under a renamed name: an xa.h_2. */
package xa;

public class ArrayDeque extends xa.h_2 {
    public ArrayDeque() {
    }
}
