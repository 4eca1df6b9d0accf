// Stand-in for camera2-pipe's CameraId check: a camera id is a non-empty string.
package app.camera2.model;

public final class CameraIdValidator {
    private CameraIdValidator() {
    }

    public static void validate(String cameraId) {
        if (cameraId == null || cameraId.isEmpty()) {
            throw new IllegalArgumentException("CameraId cannot be empty");
        }
    }
}
