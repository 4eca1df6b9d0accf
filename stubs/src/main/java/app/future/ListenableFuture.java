/* Stand-in for com.google.common.util.concurrent.ListenableFuture under a renamed name: a
   concurrent.ListenableFuture and so the real Guava interface. */
package app.future;

public interface ListenableFuture<V> extends concurrent.ListenableFuture<V> {
}
