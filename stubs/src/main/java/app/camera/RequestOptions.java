// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.camera;

public class RequestOptions {
    public java.lang.Object removeOptions(java.util.ArrayList p0) {
        return null;
    }
    public static java.lang.Object withOptions(app.camera.RequestOptions p0, java.util.Map p1) {
        return null;
    }
}
