// androidx-part:generated
// Stand-in for androidx.camera.camera2.interop.CaptureRequestOptions.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class RequestOptions {
    public app.deferred.Deferred removeOptions(java.util.ArrayList p0) {
        return null;
    }
    public static app.deferred.Deferred withOptions(app.camera.RequestOptions p0, java.util.Map p1) {
        return null;
    }
}
