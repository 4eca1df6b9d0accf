// Stand-in for camera2-pipe CameraMetadata: the characteristics of one camera.
package app.camera2.model;

public interface CameraMetadata {
    Object get(android.hardware.camera2.CameraCharacteristics.Key<?> key);
}
