// androidx-part:generated
// Stand-in for androidx.camera.video.VideoRecordEvent.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class RecordEvent {
}
