// @handwritten androidx-part
// Stand-in for camera2-pipe's CameraId value under this name: the camera2 id as the code uses it
// (in trace section names).
package app.cameraprops;

public class CameraIds {
    public static String validated(String cameraId) {
        return cameraId;
    }
}
