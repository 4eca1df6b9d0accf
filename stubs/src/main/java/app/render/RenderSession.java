// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
