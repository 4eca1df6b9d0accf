// androidx-part:generated
// Stand-in for androidx.camera.core.Logger (debug/warn).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camerautil;

public class CameraLog {
    public static java.lang.Object debug(java.lang.Object p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object debug(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object warn(java.lang.Object p0, java.lang.String p1, java.util.concurrent.RejectedExecutionException p2) {
        return null;
    }
}
