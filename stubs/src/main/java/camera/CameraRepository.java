// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camera;

public class CameraRepository {
    public camera.CameraInternal getCamera(java.lang.String p0) {
        return null;
    }
}
