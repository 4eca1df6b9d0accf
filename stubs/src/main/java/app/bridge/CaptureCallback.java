// androidx-part:generated
// Stand-in for camera2 CameraCaptureSession.CaptureCallback aggregator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.bridge;

public class CaptureCallback {
    public android.hardware.camera2.CameraCaptureSession.CaptureCallback delegate;
    public android.hardware.camera2.CameraCaptureSession.CaptureCallback listener;
}
