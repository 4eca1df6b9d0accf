/* Stand-in for com.google.common.util.concurrent.ListenableFuture under a renamed name: it is the real Guava
   interface; the code's other names for it extend this one. */
package concurrent;

public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
