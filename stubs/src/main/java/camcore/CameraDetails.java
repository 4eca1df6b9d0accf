// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInfoInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class CameraDetails {
    public java.lang.String cameraId() {
        return null;
    }
    public android.graphics.Rect sensorRect() {
        return null;
    }
}
