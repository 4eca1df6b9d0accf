// androidx-part:generated
// Stand-in for CameraX recording listener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class RecordingListener {
}
