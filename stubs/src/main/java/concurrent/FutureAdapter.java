// Stand-in for androidx.concurrent's CallbackToFutureAdapter.getFuture: the resolver gets a
// completer and the caller a future that completes through it. Hands on to Guava's SettableFuture.
package concurrent;

import async.ListenableResult;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import helpers.ShutdownResolver;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** A future backed by a Guava SettableFuture. */
    public static final class Result extends ForwardingListenableFuture<Object> implements ListenableResult {
        private final SettableFuture<Object> future = SettableFuture.create();

        @Override
        protected ListenableFuture<Object> delegate() {
            return future;
        }

        public boolean set(Object value) {
            return future.set(value);
        }

        public boolean setException(Throwable error) {
            return future.setException(error);
        }
    }

    public static ListenableResult completed(Object value) {
        Result result = new Result();
        result.set(value);
        return result;
    }

    public static ListenableResult getFuture(ShutdownResolver resolver) {
        Result result = new Result();
        try {
            resolver.attachCompleter(result);
        } catch (RuntimeException e) {
            result.setException(e);
        }
        return result;
    }
}
