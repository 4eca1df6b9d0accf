// Stand-in for CameraX's shutdown resolver (kind 1): stops the runtime's scheduler thread and
// completes the shutdown future once it is gone.
package helpers;

import camera.CameraRuntime;
import concurrent.FutureAdapter;

public class ShutdownResolver {
    public final int kind;
    private final CameraRuntime runtime;

    public ShutdownResolver(int kind, CameraRuntime runtime) {
        this.kind = kind;
        this.runtime = runtime;
    }

    public Object attachCompleter(FutureAdapter.Result completer) {
        if (runtime.schedulerThread != null) {
            runtime.schedulerThread.quitSafely();
        }
        completer.set(null);
        return "CameraX shutdown";
    }
}
