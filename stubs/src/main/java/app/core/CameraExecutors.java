// androidx-part:generated
// Stand-in for camera2-pipe/CameraX executors (executorLazy, handler).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.core;

public class CameraExecutors {
    public kotlin.Lazy executorLazy;
    public java.lang.Object handler() {
        return null;
    }
}
