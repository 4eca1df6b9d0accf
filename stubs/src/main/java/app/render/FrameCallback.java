// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.render;

public class FrameCallback {
    public FrameCallback(app.render.RenderSession p0) {
    }
    public FrameCallback(app.render.RenderSession p0, app.analysis.SurfaceRequest p1, android.graphics.SurfaceTexture p2, android.view.Surface p3) {
    }
}
