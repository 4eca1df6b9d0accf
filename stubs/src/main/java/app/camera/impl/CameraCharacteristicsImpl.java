// Stand-in for camera2-pipe's metadata implementation: reads the platform CameraCharacteristics.
package app.camera.impl;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Hands each key lookup straight to the wrapped platform CameraCharacteristics.
 */
public class CameraCharacteristicsImpl implements app.camera2.model.CameraMetadata {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsImpl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public Object get(CameraCharacteristics.Key<?> key) {
        return characteristics.get(key);
    }
}
