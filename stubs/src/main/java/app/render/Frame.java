// androidx-part:generated
// Stand-in for CameraX surface frame.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.render;

public class Frame {
    public android.view.Surface getSurface(java.lang.Object p0, app.action.ActionAdapter p1) {
        return null;
    }
}
