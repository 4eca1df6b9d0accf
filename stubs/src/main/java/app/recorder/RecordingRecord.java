// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class RecordingRecord {
    public app.recorder.OutputOptions options;
    public java.lang.Object emit(app.recorder.StatusEvent p0, boolean p1) {
        return null;
    }
}
