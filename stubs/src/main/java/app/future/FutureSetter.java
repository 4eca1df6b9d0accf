/* Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture under a renamed name (androidx is
   not on Maven Central): the future that getFuture returns; its completer sets it, and cancelling it tells the
   completer. It hands on to Guava's AbstractFuture. */
package app.future;

public final class FutureSetter extends l1.h_2<Object> {
    private final java.lang.ref.WeakReference<l1.i_2> completerRef;

    public FutureSetter(l1.i_2 completer) {
        this.completerRef = new java.lang.ref.WeakReference<>(completer);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        l1.i_2 completer = completerRef.get();
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.fireCancellationListeners();
        }
        return cancelled;
    }

    public boolean cancelWithoutNotifying(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning);
    }

    @SuppressWarnings("unchecked")
    public boolean setValue(Object value) {
        return super.set(value);
    }

    public boolean setFailure(Throwable failure) {
        return super.setException(failure);
    }

    @Override
    protected String pendingToString() {
        l1.i_2 completer = completerRef.get();
        return completer == null ? "Completer object has been garbage collected, future will fail soon"
                : "tag=[" + completer.tag + "]";
    }
}
