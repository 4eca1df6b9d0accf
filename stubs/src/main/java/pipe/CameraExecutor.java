// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe thread config executor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipe;

public class CameraExecutor {
    public CameraExecutor(app.compat2.ExecutorAdapter p0) {
    }
    public CameraExecutor(app.compat2.ExecutorAdapter p0, int p1) {
    }
}
