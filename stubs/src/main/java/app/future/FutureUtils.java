/* Stand-in for the androidx.concurrent.futures helper getUninterruptibly under a renamed name; hands on to Guava. */
package app.future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    private FutureUtils() {
    }

    public static <V> V getUninterruptibly(Future<V> future) throws ExecutionException {
        return com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future);
    }
}
