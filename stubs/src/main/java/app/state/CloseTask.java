// androidx-part:generated
// Stand-in for CameraX close runnable (kind 16).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.state;

public class CloseTask {
    public CloseTask(int p0) {
    }
    public CloseTask(int p0, app.processing.OutputSurface p1) {
    }
}
