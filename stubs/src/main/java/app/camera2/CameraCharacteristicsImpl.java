// androidx-part:generated
// Stand-in for camera2 CameraCharacteristicsCompat impl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera2;

public class CameraCharacteristicsImpl extends app.camerainfo.CharacteristicsSource {
    public java.lang.Object get(android.hardware.camera2.CameraCharacteristics.Key p0) {
        return null;
    }
}
