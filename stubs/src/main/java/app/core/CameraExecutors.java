// @handwritten androidx-part
// Stand-in for camera2-pipe's Threads: the camera thread (a HandlerThread) that camera2 calls
// back on, as a Handler (before API 28) and as an Executor made on first use (API 28 and later).
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import java.util.concurrent.Executor;
import kotlin.Lazy;
import kotlin.LazyKt;

public class CameraExecutors {
    private final HandlerThread thread;
    private final Handler handler;
    public final Lazy<Executor> executorLazy;

    public CameraExecutors() {
        thread = new HandlerThread("CXCP-Camera2-H");
        thread.start();
        handler = new Handler(thread.getLooper());
        executorLazy = LazyKt.lazy(() -> (Executor) command -> {
            if (!handler.post(command)) {
                throw new java.util.concurrent.RejectedExecutionException("camera thread has quit");
            }
        });
    }

    public Handler handler() {
        return handler;
    }
}
