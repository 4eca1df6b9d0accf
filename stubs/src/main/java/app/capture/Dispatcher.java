// androidx-part:generated
// Stand-in for camera2 capture request dispatcher.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.capture;

public class Dispatcher {
    public java.lang.Object dispatch(app.capture.CaptureRequestInfo p0) {
        return null;
    }
}
