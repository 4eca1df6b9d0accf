// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package encoder;

public class StatusEvent {
    public StatusEvent(java.lang.String p0, java.lang.Throwable p1) {
    }
}
