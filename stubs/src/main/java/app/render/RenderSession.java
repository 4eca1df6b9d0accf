// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.render;

public class RenderSession {
    public java.lang.Object executor;
    public java.lang.Object handler;
    public java.lang.Object layers;
    public java.lang.Object state;
    public int surfaceCount;
    public java.lang.Object surfaces;
}
