// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.render;

public class FrameCallback {
    public FrameCallback(app.render.RenderSession p0) {
    }
}
