// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder.State (ERROR, IDLING).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class RecorderState {
    public static java.lang.Object ERROR;
    public static java.lang.Object IDLING;
}
