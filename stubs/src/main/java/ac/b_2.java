/* Stand-in for an R8 group of kotlinx.coroutines completion handlers (Job.invokeOnCompletion's
   (Throwable?) -> Unit) under its minified name; the kind given by each caller says which one:
   3: Job.asListenableFuture's handler, completing the future's completer (l1.i_2) as the job ended: set on
      success, setCancelled on cancellation, setException on failure;
   8: a request dropped in favour of a later one (camera2-pipe's queue) ends as the request it was folded into
      ends: its CompletableDeferred fails with the same cause, or completes;
   9: the same for a request that replaced another: the replaced one's deferred (v.b3_2.b) follows. */
package ac;

import java.util.concurrent.CancellationException;

public final class b_2 implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * camera2-pipe's camera-availability hand-off under the same minified name (app.capture.MultiTask
     * kind 6): the camera device layer is not rebuilt, so the callback is not registered anywhere.
     */
    public void a(v.a_2 callback) {
    }

    @Override
    public kotlin.Unit invoke(Throwable cause) {
        switch (kind) {
            case 3: {
                l1.i_2 completer = (l1.i_2) target;
                if (cause == null) {
                    completer.a(null);
                } else if (cause instanceof CancellationException) {
                    completer.b();
                } else {
                    completer.c(cause);
                }
                break;
            }
            default: {
                rb.q_2 deferred = kind == 9 ? ((v.b3_2) target).b : (rb.q_2) target;
                if (cause == null) {
                    deferred.P(kotlin.Unit.INSTANCE);
                } else {
                    deferred.c0(cause);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
