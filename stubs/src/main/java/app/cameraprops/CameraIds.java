// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.cameraprops;

public class CameraIds {
    public static java.lang.Object validated(java.lang.String p0) {
        return null;
    }
}
