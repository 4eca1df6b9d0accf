// androidx-part:generated
// Stand-in for CameraX/camera plugin error listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package callbacks;

public class ErrorListener {
    public ErrorListener(app.player.PlayerHost p0) {
    }
}
