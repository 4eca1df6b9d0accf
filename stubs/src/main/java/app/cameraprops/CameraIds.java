// androidx-part:generated
// Stand-in for camera2-pipe CameraId validation.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.cameraprops;

public class CameraIds {
    public static java.lang.Object validated(java.lang.String p0) {
        return null;
    }
}
