// Stand-in for camera_android_camerax's PigeonInternalInstanceManager host API (the app names it app.camera.InstanceManagerApi), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package app.camera;

import java.util.List;

public class InstanceManagerApi {
    public final CameraApiCodecs registrar;

    public InstanceManagerApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        if (kind == 0) {
            registrar.instanceManager.remove(((Number) args.get(0)).longValue());
        } else {
            registrar.instanceManager.clear();
        }
        return null;
    }
}
