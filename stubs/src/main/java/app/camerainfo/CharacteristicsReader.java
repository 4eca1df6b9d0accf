// androidx-part:generated
// Stand-in for camera2 CameraCharacteristicsCompat (get).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camerainfo;

public class CharacteristicsReader extends app.cameraprops.CameraProperties {
    public java.lang.Object get(android.hardware.camera2.CameraCharacteristics.Key p0) {
        return null;
    }
}
