/* Stand-in for com.google.common.util.concurrent.ListenableFuture under a renamed name: it is the
   real Guava interface. */
package app.future;

public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
