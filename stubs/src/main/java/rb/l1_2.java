/* Stand-in for kotlinx.coroutines.Job under its minified name: it extends the real interface; J(handler) is
   invokeOnCompletion, d(cause) is cancel, B() is the completed value of a Deferred. */
package rb;

import java.util.concurrent.CancellationException;

public interface l1_2 extends kotlinx.coroutines.Job {
    /** invokeOnCompletion(handler) */
    default kotlinx.coroutines.DisposableHandle J(kotlin.jvm.functions.Function1 handler) {
        return invokeOnCompletion(handler);
    }

    /** cancel(cause) */
    default void d(CancellationException cause) {
        cancel(cause);
    }

    /** getCompleted() of a completed Deferred */
    default Object B() {
        return this instanceof kotlinx.coroutines.Deferred ? ((kotlinx.coroutines.Deferred) this).getCompleted() : null;
    }
}
