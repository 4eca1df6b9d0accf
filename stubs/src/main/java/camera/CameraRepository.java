// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraRepository.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class CameraRepository {
    public camera.CameraInternal getCamera(java.lang.String p0) {
        return null;
    }
}
