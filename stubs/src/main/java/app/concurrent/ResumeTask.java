/* Stand-in for the listener that kotlinx-coroutines-guava's ListenableFuture.await() adds to the future
   (an R8 Runnable group; kind 3 is the one the code builds): when the future is done it resumes the waiting
   continuation with the value, with the failure's cause, or cancels it when the future was cancelled. */
package app.concurrent;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class ResumeTask implements Runnable {
    public final int kind;
    public final Future future;
    public final CancellableContinuation continuation;

    public ResumeTask(int kind, Future future, CancellableContinuation continuation) {
        this.kind = kind;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(Uninterruptibles.getUninterruptibly(future));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            continuation.resumeWith(ResultKt.createFailure(cause != null ? cause : e));
        }
    }
}
