// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.release;

public class SurfaceReleaser {
    public SurfaceReleaser(app.dualrender.DualRenderSession p0) {
    }
    public SurfaceReleaser(app.dualrender.DualRenderSession p0, android.graphics.SurfaceTexture p1, android.view.Surface p2) {
    }
}
