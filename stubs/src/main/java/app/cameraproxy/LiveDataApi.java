// Stand-in for camera_android_camerax's CameraCharacteristics host API (the app names it app.cameraproxy.LiveDataApi), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package app.cameraproxy;

import app.camera.CameraApiCodecs;

import java.util.List;

public class LiveDataApi {
    public final CameraApiCodecs registrar;

    public LiveDataApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        android.hardware.camera2.CameraCharacteristics.Key<?>[] keys = {
                android.hardware.camera2.CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                android.hardware.camera2.CameraCharacteristics.SENSOR_ORIENTATION,
                android.hardware.camera2.CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES};
        registrar.add(args.get(0), keys[kind]);
        return null;
    }
}
