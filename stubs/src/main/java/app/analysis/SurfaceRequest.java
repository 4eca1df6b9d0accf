// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
