// Stand-in for camera2-pipe's lazy check whether the camera is a LEGACY hardware-level device.
package app.camera;

import app.capture.CameraDescriptor;
import kotlin.jvm.functions.Function0;

public class LegacyDeviceCheck implements Function0<Object> {
    private final CameraDescriptor cameraInfo;
    public final int kind;

    public LegacyDeviceCheck(CameraDescriptor cameraInfo, int kind) {
        this.cameraInfo = cameraInfo;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return cameraInfo.isLegacy();
    }
}
