// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.surface;

public class SurfaceProcessor {
    public java.util.concurrent.atomic.AtomicBoolean released;
    public java.lang.Object execute(app.bridge3.DispatchRunnable p0, app.state.CloseTask p1) {
        return null;
    }
}
