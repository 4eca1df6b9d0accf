// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package pipe;

public class CameraExecutor {
    public CameraExecutor(app.compat2.ExecutorAdapter p0) {
    }
    public CameraExecutor(app.compat2.ExecutorAdapter p0, int p1) {
    }
}
