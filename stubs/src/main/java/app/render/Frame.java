// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.render;

public class Frame {
    public android.view.Surface getSurface(java.lang.Object p0, app.action.ActionAdapter p1) {
        return null;
    }
}
