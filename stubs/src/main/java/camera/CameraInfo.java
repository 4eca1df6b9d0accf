// androidx-part:generated
// Stand-in for androidx.camera.core.CameraInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class CameraInfo {
    public java.lang.String getCameraId() {
        return null;
    }
}
