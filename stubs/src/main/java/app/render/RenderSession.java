// androidx-part:generated
// Stand-in for CameraX DualSurfaceProcessor session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class RenderSession implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public app.executor.GlExecutor executor;
    public android.os.Handler handler;
    public java.util.List layers = new java.util.ArrayList();
    public app.render.RenderState state;
    public int surfaceCount;
    public java.util.Map surfaces = new java.util.HashMap();
    public void onFrameAvailable(android.graphics.SurfaceTexture p0) {
    }
}
