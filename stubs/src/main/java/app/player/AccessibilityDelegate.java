// androidx-part:generated
// Stand-in for listener dispatcher (handler.post).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class AccessibilityDelegate {
    public android.os.Handler handler;
    public java.lang.Object post(app.player.StateUpdate p0) {
        return null;
    }
}
