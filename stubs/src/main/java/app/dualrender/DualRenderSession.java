// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.dualrender;

public class DualRenderSession implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public java.lang.Object executor;
    public android.os.Handler handler;
    public java.lang.Object primaryTexture;
    public java.lang.Object secondaryTexture;
    public app.dualrender.DualRenderState state;
    public int surfaceCount;
    public java.lang.Object surfaces;
    public void onFrameAvailable(android.graphics.SurfaceTexture p0) {
    }
}
