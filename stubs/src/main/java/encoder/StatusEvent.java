// androidx-part:generated
// Stand-in for CameraX encoder status event (message, throwable).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package encoder;

public class StatusEvent {
    public StatusEvent(java.lang.String p0, java.lang.Throwable p1) {
    }
}
