// androidx-part:generated
// Stand-in for androidx.camera.core.internal.AdapterCameraInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class AdapterCameraInfo {
    public java.lang.Object setCameraConfig(camera.CameraConfig p0) {
        return null;
    }
}
