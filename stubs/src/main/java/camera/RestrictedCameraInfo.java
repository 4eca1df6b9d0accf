// androidx-part:generated
// Stand-in for androidx.camera.core.impl.RestrictedCameraInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class RestrictedCameraInfo {
    public RestrictedCameraInfo(java.lang.Object p0) {
    }
    public RestrictedCameraInfo(java.lang.Object p0, java.lang.Object p1) {
    }
}
