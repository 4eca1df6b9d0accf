// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.futures.Futures (addCallback), handing on to Guava's
// Futures.addCallback.
package futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public class RecorderController {
    public static void addCallback(Object future, final ResultCallback callback, Executor executor) {
        // Casts any Object, so a non-ListenableFuture throws ClassCastException; CameraX's
        // signature accepts only a ListenableFuture.
        Futures.addCallback((ListenableFuture<Object>) future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(t);
            }
        }, executor);
    }
}
