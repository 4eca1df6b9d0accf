// Stand-in for camera2-pipe's camera properties: the hardware level of the camera.
package app.capture;

public class CameraDescriptor {
    public final int hardwareLevel;

    public CameraDescriptor(int hardwareLevel) {
        this.hardwareLevel = hardwareLevel;
    }

    public boolean isLegacy() {
        return hardwareLevel == android.hardware.camera2.CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
