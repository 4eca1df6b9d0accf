// androidx-part:generated
// Stand-in for CameraX DualSurfaceProcessor session.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class RenderSession implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public java.lang.Object executor;
    public android.os.Handler handler;
    public java.lang.Object layers;
    public java.lang.Object state;
    public int surfaceCount;
    public java.lang.Object surfaces;
    public void onFrameAvailable(android.graphics.SurfaceTexture p0) {
    }
}
