// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class RequestOptions {
    public app.deferred.Deferred removeOptions(java.util.ArrayList p0) {
        return null;
    }
    public static app.deferred.Deferred withOptions(app.camera.RequestOptions p0, java.util.Map p1) {
        return null;
    }
}
