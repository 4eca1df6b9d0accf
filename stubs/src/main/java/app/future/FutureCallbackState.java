/* Stand-in for androidx.concurrent.futures.ResolvableFuture under a renamed name (androidx is not on Maven
   Central): a future completed from outside with set/setException; hands on to Guava's AbstractFuture. */
package app.future;

public final class FutureCallbackState extends l1.h_2<Object> {
    public FutureCallbackState() {
    }
}
