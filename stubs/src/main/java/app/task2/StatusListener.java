// androidx-part:generated
// Stand-in for CameraX encoder status listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task2;

public class StatusListener {
    public java.lang.Object onStatus(encoder.StatusEvent p0) {
        return null;
    }
}
