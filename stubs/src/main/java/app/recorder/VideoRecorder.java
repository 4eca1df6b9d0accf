// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

/**
 * Imitates CameraX's Recorder only through its public fields; every method except setState does
 * nothing and returns null, so no recording is started, paused, stopped or finished and no encoder
 * is set up or released, unlike the library's Recorder.
 */
public class VideoRecorder {
    public static long RETRY_DELAY_MS;
    public static java.util.Set VALID_STATES = new java.util.HashSet();
    public app.recorder.RecordingRecord activeRecord;
    public java.lang.Object activeSurface;
    public final app.recorder.StateObservable encoderInfoObservable = new app.recorder.StateObservable(null);
    public java.lang.Object encoderSetup;
    public app.recorder.EncoderSetup pendingSetup;
    public app.support.SerialExecutor executor;
    public java.lang.Object inProgressRecording;
    public final java.lang.Object lock = new java.lang.Object();
    public boolean needsStatusUpdate;
    public app.recorder.RecordingRecord pendingRecording;
    public java.util.concurrent.Future readyToReleaseFuture;
    public app.recorder.RecorderState state = app.recorder.RecorderState.CONFIGURING;
    public int surfaceState;
    public app.encoder.VideoEncoderImpl videoEncoder;
    public java.lang.Object clearPendingState() {
        return null;
    }
    public app.recorder.RecordingStats currentStats() {
        return null;
    }
    public java.lang.Object finishRecording(app.recorder.RecordingRecord p0, int p1) {
        return null;
    }
    public java.lang.Object isPersistentRecordingInProgress() {
        return null;
    }
    public static java.lang.Object releaseEncoder(app.encoder.VideoEncoderImpl p0) {
        return null;
    }
    public java.lang.Object restoreRecording(app.recorder.RecordingRecord p0, boolean p1) {
        return null;
    }
    public void setState(app.recorder.RecorderState state) {
        this.state = state;
    }
    public java.lang.Object setStreamId(int p0) {
        return null;
    }
    public java.lang.Object startRecording(java.lang.Object p0, boolean p1) {
        return null;
    }
    public app.recorder.RecordingRecord takePending(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object updateRecordingState(java.lang.Object p0) {
        return null;
    }
    public java.lang.Object updateSurface(android.view.Surface p0) {
        return null;
    }
    public java.lang.Object updateSurface(java.lang.Object p0) {
        return null;
    }
}
