/* Stand-in for kotlinx.coroutines.CompletableDeferred under its minified name: it extends the real interface;
   P(value) is complete, c0(exception) is completeExceptionally, q(cause) is cancel. */
package rb;

import java.util.concurrent.CancellationException;

public interface q_2 extends kotlinx.coroutines.CompletableDeferred, e0_2 {
    /** complete(value) */
    default boolean P(Object value) {
        return complete(value);
    }

    /** completeExceptionally(exception) */
    default boolean c0(Throwable exception) {
        return completeExceptionally(exception);
    }

    /** cancel(cause) */
    default void q(CancellationException cause) {
        cancel(cause);
    }
}
