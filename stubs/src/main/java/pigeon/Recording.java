// Stand-in for camera_android_camerax's SystemServicesManager host API (the app names it pigeon.Recording), working on the
// camera stand-in of app.camera.CameraApiCodecs; call(kind, args) serves the channel of that index, and
// requestCameraPermissions the permission request, which the activity answers later.
package pigeon;

import app.camera.CameraApiCodecs;

import java.util.List;

public class Recording {
    public final CameraApiCodecs codecProvider;
    public final ui.permission.PermissionResultHandler permissions;

    public Recording(CameraApiCodecs codecProvider, ui.permission.PermissionResultHandler permissions) {
        this.codecProvider = codecProvider;
        this.permissions = permissions;
    }

    /** requestCameraPermissions: answers null when granted, else asks the activity and answers from the result. */
    public void requestCameraPermissions(boolean audio, io.flutter.plugin.common.BasicMessageChannel.Reply<Object> reply) {
        String[] wanted = audio ? new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}
                : new String[]{android.Manifest.permission.CAMERA};
        boolean granted = true;
        for (String permission : wanted) {
            granted &= codecProvider.context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        android.app.Activity activity = permissions.activity;
        if (granted || activity == null) {
            reply.reply(java.util.Collections.singletonList(granted ? null : denied()));
            return;
        }
        permissions.pendingCallback = new task.CallbackKey(new io.flutter.plugin.common.MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.reply(java.util.Collections.singletonList(Boolean.TRUE.equals(result) ? null : denied()));
            }

            @Override
            public void error(String code, String message, Object details) {
                success(false);
            }

            @Override
            public void notImplemented() {
                success(false);
            }
        });
        activity.requestPermissions(wanted, 1001);
    }

    private static CameraApiCodecs.Value denied() {
        return new CameraApiCodecs.Value("CameraPermissionsError",
                java.util.Arrays.asList("CameraAccessDenied", "Camera access permission was denied."));
    }

    public Object call(int kind, List<?> args) throws Exception {
        switch (kind) {
            case 0:
                codecProvider.add(args.get(0), new CameraApiCodecs.Value("SystemServicesManager", java.util.Collections.emptyList()));
                return null;
            default: {
                java.io.File file = java.io.File.createTempFile((String) args.get(1), (String) args.get(2),
                        codecProvider.context.getCacheDir());
                return file.toString();
            }
        }
    }
}
