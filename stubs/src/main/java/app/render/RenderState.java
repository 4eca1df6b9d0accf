// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.render;

public class RenderState {
    public java.lang.Object glThread;
    public java.lang.Object initialized;
    public java.lang.Object textureId;
}
