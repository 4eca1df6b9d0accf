// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package camera;

public class CameraInfo {
    public java.lang.String getCameraId() {
        return null;
    }
}
