// androidx-part:generated
// Stand-in for CameraX surface release runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.release;

public class SurfaceReleaser {
    public SurfaceReleaser(app.dualrender.DualRenderSession p0) {
    }
    public SurfaceReleaser(app.dualrender.DualRenderSession p0, android.graphics.SurfaceTexture p1, android.view.Surface p2) {
    }
}
