// @handwritten androidx-part
// Stand-in for camera2-pipe's Camera2CameraMetadata (renamed v.k0_2): one camera's
// CameraCharacteristics (a u.r_2 CameraMetadata); a = the camera id, c(key) = the characteristic's value.
package v;

import android.hardware.camera2.CameraCharacteristics;

public class k0_2 implements u.r_2 {
    public final String a;
    private final CameraCharacteristics characteristics;

    public k0_2(String cameraId, CameraCharacteristics characteristics) {
        this.a = cameraId;
        this.characteristics = characteristics;
    }

    public Object c(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
