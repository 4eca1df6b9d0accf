// androidx-part:generated
// Stand-in for androidx.camera.video.internal.compat Api29 AudioRecordingCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package compat;

public class CompatCallback {
}
