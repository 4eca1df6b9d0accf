// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInfoInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class CameraDetails {
    public java.lang.Object cameraId() {
        return null;
    }
    public java.lang.Object sensorRect() {
        return null;
    }
}
