// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camera;

public class RestrictedCameraInfo {
    public RestrictedCameraInfo(java.lang.Object p0) {
    }
    public RestrictedCameraInfo(java.lang.Object p0, java.lang.Object p1) {
    }
}
