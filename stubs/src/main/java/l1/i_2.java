/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer under its minified name (androidx
   is not on Maven Central): the handle that completes the future getFuture returned. a(v) is set, c(t) is
   setException, b() is setCancelled; the code also calls set/setException by their real names. */
package l1;

public class i_2 {
    /** a description of the callback, shown by the future's toString */
    public Object tag;
    /** the future this completer completes */
    public app.future.FutureSetter future;
    /** completed when the future is cancelled */
    public app.future.FutureCallbackState cancellationFuture = new app.future.FutureCallbackState();
    private boolean attemptedSetting;

    public i_2() {
    }

    /** set(value) */
    public boolean a(Object value) {
        return set(value);
    }

    /** setCancelled() */
    public boolean b() {
        attemptedSetting = true;
        app.future.FutureSetter target = future;
        boolean done = target != null && target.cancelWithoutNotifying(true);
        if (done) {
            release();
        }
        return done;
    }

    /** setException(failure) */
    public boolean c(Throwable failure) {
        return setException(failure);
    }

    public boolean set(Object value) {
        attemptedSetting = true;
        app.future.FutureSetter target = future;
        boolean done = target != null && target.setValue(value);
        if (done) {
            release();
        }
        return done;
    }

    public boolean setException(Throwable failure) {
        attemptedSetting = true;
        app.future.FutureSetter target = future;
        boolean done = target != null && target.setFailure(failure);
        if (done) {
            release();
        }
        return done;
    }

    /** Runs listener when the future is cancelled. */
    public void addCancellationListener(Runnable listener, java.util.concurrent.Executor executor) {
        app.future.FutureCallbackState cancellation = cancellationFuture;
        if (cancellation != null) {
            cancellation.addListener(listener, executor);
        }
    }

    /** called by the future when it was cancelled from outside */
    public void fireCancellationListeners() {
        tag = null;
        future = null;
        if (cancellationFuture != null) {
            cancellationFuture.set(null);
        }
    }

    public boolean attemptedSetting() {
        return attemptedSetting;
    }

    private void release() {
        tag = null;
        future = null;
        cancellationFuture = null;
    }
}
