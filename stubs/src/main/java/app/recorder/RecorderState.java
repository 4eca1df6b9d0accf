// Stand-in for androidx.camera.video.Recorder.State: the states in the library order.
package app.recorder;

/** The recorder's states in the library's order (the code switches on their ordinals). */
public enum RecorderState {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR
}
