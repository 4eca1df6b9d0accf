/* Stand-in for kotlin.Triple under a renamed name (first/second/third): a wa.i_2. */
package tuples;

public class ErrorInfo<A, B, C> extends wa.i_2 {
    public ErrorInfo(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
