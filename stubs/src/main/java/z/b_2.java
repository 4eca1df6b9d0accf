// @handwritten androidx-part
// Stand-in for camera2-pipe's CameraDevices (renamed z.b_2): reads each camera's metadata from
// the platform CameraManager once and keeps it; b(id, devices) = awaitCameraMetadata(id).
package z;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    private final CameraManager cameraManager;
    private final ConcurrentHashMap<String, v.k0_2> metadata = new ConcurrentHashMap<>();

    public b_2(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public static v.k0_2 b(String cameraId, b_2 devices) {
        return devices.metadata.computeIfAbsent(cameraId, id -> {
            try {
                return new v.k0_2(id, devices.cameraManager.getCameraCharacteristics(id));
            } catch (CameraAccessException e) {
                throw new IllegalStateException("Failed to read metadata of camera " + id, e);
            }
        });
    }
}
