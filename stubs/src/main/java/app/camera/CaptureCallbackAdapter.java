// androidx-part:generated
// Stand-in for camera2 CaptureCallback adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class CaptureCallbackAdapter {
    public java.lang.Object callback;
}
