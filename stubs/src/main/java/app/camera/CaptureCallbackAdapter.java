// androidx-part:generated
// Stand-in for camera2 CaptureCallback adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class CaptureCallbackAdapter {
    public android.hardware.camera2.CameraCaptureSession.CaptureCallback callback;
}
