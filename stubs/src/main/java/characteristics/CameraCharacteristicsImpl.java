// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package characteristics;

public class CameraCharacteristicsImpl {
    public java.lang.Object get(android.hardware.camera2.CameraCharacteristics.Key p0) {
        return null;
    }
}
