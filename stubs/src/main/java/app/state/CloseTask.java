// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.state;

public class CloseTask {
    public CloseTask(int p0) {
    }
    public CloseTask(int p0, app.processing.OutputSurface p1) {
    }
}
