// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.task2;

public class StatusListener {
    public java.lang.Object onStatus(encoder.StatusEvent p0) {
        return null;
    }
}
