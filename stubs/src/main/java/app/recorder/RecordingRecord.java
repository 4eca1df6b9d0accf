// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder.RecordingRecord.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class RecordingRecord {
    public app.recorder.OutputOptions options;
    public java.lang.Object emit(app.recorder.StatusEvent p0, boolean p1) {
        return null;
    }
}
