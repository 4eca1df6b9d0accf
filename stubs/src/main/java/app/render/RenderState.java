// androidx-part:generated
// Stand-in for OpenGL renderer state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class RenderState {
    public java.lang.Object glThread;
    public java.lang.Object initialized;
    public int textureId;
    public void registerSurface(android.view.Surface p0) {
    }
}
