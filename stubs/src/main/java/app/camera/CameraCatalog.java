// Stand-in for camera2-pipe's camera metadata provider: looks cameras up through CameraManager.
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraCatalog {
    public final CameraManager cameraManager;

    public CameraCatalog(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public static app.camera2.model.CameraMetadata getCameraMetadata(String cameraId, CameraCatalog catalog)
            throws CameraAccessException {
        // Characteristics are read anew on every call, whereas camera2-pipe caches each camera's
        // metadata.
        return new app.camera.impl.CameraCharacteristicsImpl(catalog.cameraManager.getCameraCharacteristics(cameraId));
    }
}
