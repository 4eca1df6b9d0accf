// androidx-part:generated
// Stand-in for androidx.camera.core.processing.DualOpenGlRenderer state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.dualrender;

public class DualRenderState {
    public java.lang.Object glThread;
    public java.lang.Object initialized;
    public int primaryTextureId;
    public int secondaryTextureId;
    public java.lang.Object registerSurface(android.view.Surface p0) {
        return null;
    }
}
