// androidx-part:generated
// Stand-in for androidx.camera.video.RecordingStats.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class RecordingStats {
}
