// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class StatusEvent {
    public StatusEvent(app.recorder.OutputOptions p0, app.recorder.RecordingStats p1) {
    }
}
