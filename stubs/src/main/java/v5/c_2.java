/* Stand-in for com.google.common.util.concurrent.ListenableFuture under its minified name: the bottom of the
   code's names for it, so a future made here passes as each of them and as the real Guava interface. */
package v5;

public interface c_2<V> extends app.future.ListenableFuture<V> {
    /** addListener under its minified name. */
    default void a(Runnable listener, java.util.concurrent.Executor executor) {
        addListener(listener, executor);
    }
}
