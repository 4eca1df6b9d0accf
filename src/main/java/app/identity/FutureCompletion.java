package app.identity;

import java.util.concurrent.CompletableFuture;

import hooks.DefaultStepHooks;

import stepflow.StepFunction;

import steps.ErrorHolder;

import steps.StepRequest;

import steps.IteratorUtils;

import app.function.Action;

import app.attribution.EntryMatcher;

import app.norvorix.NorvoRixException;

/**
 * Runs an action and completes the future with its result. The mode decides how a
 * failure is reported: 0 passes the exception on, 1 translates it, any other value
 * reports the identity as stale.
 */
public final class FutureCompletion implements Runnable {
    public final int mode;
    public final CompletableFuture future;
    public final Action action;

    public FutureCompletion(CompletableFuture completableFuture, Action action, int i) {
        this.mode = i;
        this.future = completableFuture;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every mode completes the future exactly once. A value returned by the action always
        // completes it normally, and only the failure path differs between modes.
        switch (this.mode) {
            case 0:
                CompletableFuture future = this.future;
                Action action = this.action;
                try {
                    future.complete(action.call());
                    return;
                } catch (Exception e) {
                    future.completeExceptionally(e);
                    return;
                }
            case 1:
                CompletableFuture future2 = this.future;
                Action action2 = this.action;
                try {
                    future2.complete(action2.call());
                    return;
                } catch (Exception e2) {
                    DefaultStepHooks hooks = new DefaultStepHooks(24);
                    // The resolved value must be a NorvoRixException or null, because the cast
                    // rejects any other type.
                    Exception exception = (NorvoRixException) IteratorUtils.resolve(new StepRequest(new StepFunction(new ErrorHolder(0, e2), hooks, 2), true, EntryMatcher.entryMatcher));
                    // Fall back to a generic failure when the translation yields nothing.
                    if (exception == null) {
                        exception = new IllegalStateException("IDENTITY_OPERATION_FAILED");
                    }
                    future2.completeExceptionally(exception);
                    return;
                }
            default:
                CompletableFuture future3 = this.future;
                Action action3 = this.action;
                try {
                    future3.complete(action3.call());
                    return;
                } catch (Exception e3) {
                    // The caught exception is dropped, so callers only ever see IDENTITY_STALE,
                    // whatever the action threw.
                    future3.completeExceptionally(new IllegalStateException("IDENTITY_STALE"));
                    return;
                }
        }
    }
}
