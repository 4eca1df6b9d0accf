// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceConfig.ConfigSize (size arg).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class IconDrawable {
    public IconDrawable(app.keyboard.IconType p0, int p1, int p2, float p3) {
    }
    public IconDrawable(java.lang.Object p0, int p1, int p2) {
    }
}
