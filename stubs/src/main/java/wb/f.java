/* Stand-in for kotlinx.coroutines.internal.DispatchedContinuation under its minified name: resumes continuation
   on dispatcher (at once when the dispatcher needs no dispatch). */
package wb;

public final class f implements ab.d_2 {
    private final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    private final kotlin.coroutines.Continuation continuation;

    public f(kotlinx.coroutines.CoroutineDispatcher dispatcher, kotlin.coroutines.Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public ab.h_2 getContext() {
        return ab.h_2.of(continuation.getContext());
    }

    @Override
    public void resumeWith(Object result) {
        kotlin.coroutines.CoroutineContext context = continuation.getContext();
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, () -> continuation.resumeWith(result));
        } else {
            continuation.resumeWith(result);
        }
    }
}
