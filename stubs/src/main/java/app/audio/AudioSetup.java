// androidx-part:generated
// Stand-in for CameraX Recorder audio setup (createEncoder).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class AudioSetup {
    public static java.lang.Object audioManager;
    public static app.result.ValuePair createEncoder(app.audio2.AudioRecordConfig p0, app.capture.RecordLoop p1) {
        return null;
    }
}
