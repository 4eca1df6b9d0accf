/* Stand-in for the CallbackToFutureAdapter.Resolver that androidx.concurrent.futures' Deferred.asListenableFuture()
   uses (its class is the future's tag): attachCompleter registers a completion handler on the Deferred that
   completes the future's completer, and names the work "Deferred.asListenableFuture". */
package app.bridge;

public final class DeferredFutureResolver implements l1.j_2 {
    public final kotlinx.coroutines.Deferred<?> deferred;

    public DeferredFutureResolver(kotlinx.coroutines.Deferred<?> deferred) {
        this.deferred = deferred;
    }

    @Override
    public Object c(l1.i_2 completer) {
        deferred.invokeOnCompletion(new ResultHandler(1, completer, deferred));
        return "Deferred.asListenableFuture";
    }
}
