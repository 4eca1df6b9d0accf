// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class KeyBinding {
    public KeyBinding(app.camera.FrameTags p0) {
    }
    public KeyBinding(app.camera.FrameTags p0, long p1, int p2, android.graphics.Matrix p3, int p4) {
    }
}
