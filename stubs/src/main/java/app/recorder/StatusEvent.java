// androidx-part:generated
// Stand-in for androidx.camera.video.VideoRecordEvent.Status.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class StatusEvent {
    public StatusEvent(app.recorder.OutputOptions p0, app.recorder.RecordingStats p1) {
    }
}
