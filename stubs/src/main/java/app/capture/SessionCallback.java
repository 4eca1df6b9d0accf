// androidx-part:generated
// Stand-in for camera2 CameraCaptureSession.StateCallback (combine).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.capture;

public class SessionCallback {
    public SessionCallback(app.keyboard.QueryInputSession p0) {
    }
    public SessionCallback() {
    }
    public SessionCallback(app.keyboard.QueryInputSession p0, jb.a_2 p1, int p2) {
    }
}
