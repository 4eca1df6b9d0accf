// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class CameraInternal {
    public java.lang.Object getCameraInfoInternal() {
        return null;
    }
}
