// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package core;

public class IconDrawable {
    public IconDrawable(app.keyboard.IconType p0, int p1, int p2, float p3) {
    }
    public IconDrawable(java.lang.Object p0, int p1, int p2) {
    }
}
