// androidx-part:generated
// Stand-in for camera2 CameraCaptureSessionStateCallbacks.NoOp.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.capture;

public class NoOpSessionCallback extends app.capture.SessionCallback {
}
