// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.dualrender;

public class DualRenderState {
    public java.lang.Object glThread;
    public java.lang.Object initialized;
    public java.lang.Object primaryTextureId;
    public java.lang.Object secondaryTextureId;
    public java.lang.Object registerSurface(android.view.Surface p0) {
        return null;
    }
}
