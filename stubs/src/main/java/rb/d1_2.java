/* Stand-in for kotlinx.coroutines.CancellableContinuation under its minified name: it extends the real
   interface; l(cause) is cancel(cause). */
package rb;

public interface d1_2 extends kotlinx.coroutines.CancellableContinuation {
    /** cancel(cause) */
    default boolean l(Throwable cause) {
        return cancel(cause);
    }
}
