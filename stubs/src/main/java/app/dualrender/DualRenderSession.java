// androidx-part:generated
// Stand-in for androidx.camera.core.processing DualSurfaceProcessor.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.dualrender;

public class DualRenderSession implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public java.lang.Object executor;
    public android.os.Handler handler;
    public java.lang.Object primaryTexture;
    public java.lang.Object secondaryTexture;
    public app.dualrender.DualRenderState state;
    public int surfaceCount;
    public java.util.Map surfaces = new java.util.HashMap();
    public void onFrameAvailable(android.graphics.SurfaceTexture p0) {
    }
}
