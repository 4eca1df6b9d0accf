// Stand-in for camera_android_camerax's SystemServicesManager host API (the app names it pigeon.Recording), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index.
package pigeon;

import app.camera.CameraApiCodecs;

import java.util.List;

/**
 * Serves channels by index: registering the manager, checking already-granted camera and optional
 * audio permissions without prompting (the plugin requests them from the user), and creating a
 * cache temp file.
 */
public class Recording {
    public final CameraApiCodecs codecProvider;

    public Recording(CameraApiCodecs codecProvider) {
        this.codecProvider = codecProvider;
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (kind) {
            case 0:
                codecProvider.add(args.get(0), new CameraApiCodecs.Value("SystemServicesManager", java.util.Collections.emptyList()));
                return null;
            case 1: {
                android.content.Context context = codecProvider.context;
                boolean audio = (Boolean) args.get(1);
                boolean granted = context.checkSelfPermission(android.Manifest.permission.CAMERA)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED
                        && (!audio || context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
                        == android.content.pm.PackageManager.PERMISSION_GRANTED);
                return granted ? null : new CameraApiCodecs.Value("CameraPermissionsError",
                        java.util.Arrays.asList("CameraAccessDenied", "Camera access permission was denied."));
            }
            default: {
                java.io.File file = java.io.File.createTempFile((String) args.get(1), (String) args.get(2),
                        codecProvider.context.getCacheDir());
                return file.toString();
            }
        }
    }
}
