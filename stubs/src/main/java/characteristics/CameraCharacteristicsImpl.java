// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package characteristics;

public class CameraCharacteristicsImpl extends camera.CameraMetadata {
    public java.lang.Object get(android.hardware.camera2.CameraCharacteristics.Key p0) {
        return null;
    }
}
