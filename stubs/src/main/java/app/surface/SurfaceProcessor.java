// androidx-part:generated
// Stand-in for androidx.camera.core.processing.DefaultSurfaceProcessor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.surface;

public class SurfaceProcessor {
    public java.util.concurrent.atomic.AtomicBoolean released = new java.util.concurrent.atomic.AtomicBoolean();
    public java.lang.Object execute(app.bridge3.DispatchRunnable p0, app.state.CloseTask p1) {
        return null;
    }
}
