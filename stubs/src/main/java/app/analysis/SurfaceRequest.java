// androidx-part:generated
// Stand-in for androidx.camera.core.SurfaceRequest.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class SurfaceRequest {
    public boolean primary;
    public android.util.Size size;
    public java.lang.Object provideSurface(android.view.Surface p0, app.executor.GlExecutor p1, app.render.FrameCallback p2) {
        return null;
    }
    public java.lang.Object provideSurface(android.view.Surface p0, java.lang.Object p1, app.release.SurfaceReleaser p2) {
        return null;
    }
    public java.lang.Object setInfoListener(app.executor.GlExecutor p0, app.analysis.ResultAction p1) {
        return null;
    }
}
