// Stand-in for camera_android_camerax's ProcessCameraProvider host API (the app names it app.camera.CameraProviderApi), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package app.camera;

import java.util.List;

public class CameraProviderApi {
    public final CameraApiCodecs registrar;

    public CameraProviderApi(CameraApiCodecs registrar) {
        this.registrar = registrar;
    }

    public Object call(int kind, List<?> args) throws Exception {
        CameraApiCodecs.Provider provider = kind == 0 ? null : (CameraApiCodecs.Provider) args.get(0);
        switch (kind) {
            case 0:
                // Each call returns a new provider, whereas CameraX's
                // ProcessCameraProvider.getInstance gives one provider for the whole process.
                return new CameraApiCodecs.Provider();
            case 1:
                return registrar.cameraInfos();
            case 2: {
                CameraApiCodecs.Selector selector = (CameraApiCodecs.Selector) args.get(1);
                List<CameraApiCodecs.CameraInfo> infos = selector.filter(registrar.cameraInfos());
                if (infos.isEmpty()) {
                    throw new IllegalArgumentException("No available camera can be found");
                }
                // Only a Camera object is built here and nothing is opened, whereas CameraX's
                // bindToLifecycle opens the camera.
                if (provider.camera == null || !provider.camera.info.cameraId.equals(infos.get(0).cameraId)) {
                    provider.camera = new CameraApiCodecs.Camera(infos.get(0), registrar.cameraManager());
                }
                provider.bound.addAll((List<?>) args.get(2));
                return provider.camera;
            }
            case 3:
                return provider.bound.contains(args.get(1));
            case 4:
                provider.bound.removeAll((List<?>) args.get(1));
                return null;
            default:
                provider.bound.clear();
                provider.camera = null;
                return null;
        }
    }
}
