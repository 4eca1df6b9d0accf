// androidx-part:generated
// Stand-in for androidx.camera.core.ImmutableImageInfo (tags, timestamp, rotation, matrix).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class KeyBinding {
    public KeyBinding(app.camera.FrameTags p0) {
    }
    public KeyBinding(app.camera.FrameTags p0, long p1, int p2, android.graphics.Matrix p3, int p4) {
    }
}
