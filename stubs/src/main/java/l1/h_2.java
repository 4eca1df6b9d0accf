/* Stand-in for androidx.concurrent.futures.AbstractResolvableFuture under its minified name (androidx.concurrent
   is not on Maven Central): a future that its owner completes with set/setException; it hands on to Guava's
   AbstractFuture and is a ListenableFuture under each of the code's names for it (v5.c_2 is the bottom one). */
package l1;

import com.google.common.util.concurrent.AbstractFuture;

public class h_2<V> extends AbstractFuture<V> implements v5.c_2<V> {
    public h_2() {
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
