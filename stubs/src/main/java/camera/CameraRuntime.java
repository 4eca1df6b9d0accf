// Stand-in for CameraX's CameraX instance: its camera registry, scheduler thread and init state
// (unboxed: 1 uninitialized, 2 initializing, 3 initialized, 4 init failed, 5 shut down).
package camera;

import android.os.Handler;
import android.os.HandlerThread;
import async.ListenableResult;
import java.util.ArrayList;
import java.util.List;

public class CameraRuntime {
    /** The cameras this runtime knows. */
    public static final class Registry {
        public final List<Object> cameras = new ArrayList<>();
    }

    public final Object lock = new Object();
    public final Registry cameraRegistry = new Registry();
    public final HandlerThread schedulerThread;
    public final Handler schedulerHandler;
    public int initState = 1;
    public ListenableResult shutdownFuture;

    public CameraRuntime() {
        schedulerThread = new HandlerThread("CameraX-scheduler");
        schedulerThread.start();
        schedulerHandler = new Handler(schedulerThread.getLooper());
    }

    public static void releaseThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
