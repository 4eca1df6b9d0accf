// androidx-part:generated
// Stand-in for CameraX frame callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class FrameCallback {
    public FrameCallback(app.render.RenderSession p0) {
    }
    public FrameCallback(app.render.RenderSession p0, app.analysis.SurfaceRequest p1, android.graphics.SurfaceTexture p2, android.view.Surface p3) {
    }
}
