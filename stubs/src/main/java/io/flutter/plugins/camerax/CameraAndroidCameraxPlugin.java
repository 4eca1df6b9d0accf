// Stand-in for camera_android_camerax's CameraAndroidCameraxPlugin: on attach it makes the plugin's
// instance manager and registrar (app.camera.CameraApiCodecs, the camera stand-in) and registers the host
// APIs that the app carries (with app.bridge.DispatchingCallback as the Analyzer's
// pigeon_defaultConstructor); on detach it clears their channels. On an activity, the app's
// ui.permission.PermissionResultHandler answers the camera permission requests (PermissionPlugin).
package io.flutter.plugins.camerax;

import app.camera.CameraApiCodecs;
import app.support.ReferenceTracker;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.PermissionPlugin;

public final class CameraAndroidCameraxPlugin extends PermissionPlugin {
    private ReferenceTracker instanceManager;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        instanceManager = new ReferenceTracker();
        register(binding.getBinaryMessenger(),
                new CameraApiCodecs(binding.getBinaryMessenger(), instanceManager, binding.getApplicationContext()));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        register(binding.getBinaryMessenger(), null);
        if (instanceManager != null) {
            instanceManager.clear();
        }
        instanceManager = null;
    }

    private void register(BinaryMessenger messenger, CameraApiCodecs r) {
        boolean on = r != null;
        app.camerax.PluginUtils.setUpInstanceManager(messenger, on ? new app.camera.InstanceManagerApi(r) : null);
        app.camerax.PluginUtils.setUpCameraProvider(messenger, on ? new app.camera.CameraProviderApi(r) : null);
        app.compat2.CommonUtils.setUpFallbackStrategy(messenger, on ? new app.camera.LiveDataApi(r) : null);
        app.compat.CompatUtils.setUpCameraCharacteristicsChannels(messenger, on ? new app.cameraproxy.LiveDataApi(r) : null);
        app.compat.CompatUtils.setUpRecordingChannels(messenger, on ? new app.cameraproxy.Recording(r) : null);
        app.octopus.util.OctopusUtils.registerCameraControlMessages(messenger, on ? new camerax.LiveDataApi(r) : null);
        camerax.LiveDataApi focusMetering = on ? new camerax.LiveDataApi(r) : null;
        if (focusMetering != null) {
            focusMetering.focusMetering = true;
        }
        app.bridge.DataUtils.registerFocusMeteringChannels(messenger, focusMetering);
        app.octopus.util.OctopusUtils.registerResolutionStrategyMessages(messenger, on ? new camerax.Recording(r) : null);
        util.AppUtils.setUpSystemServicesChannels(messenger, on ? new pigeon.Recording(r, permissions) : null);
        util.AppUtils.setUpCameraSelectorChannels(messenger, on ? new pigeon.LiveDataApi(r) : null);
        app.platform.PluginUtils.setUpDeviceOrientationManager(messenger, api(r, 0));
        app.util2.CommonUtils.setUpRecordingChannels(messenger, api(r, 1));
        app.plugin.util.SdkHelper.registerImageAnalysisChannels(messenger, api(r, 2));
        String analyzer = "dev.flutter.pigeon.camera_android_camerax.Analyzer.pigeon_defaultConstructor";
        if (on) {
            app.bridge.DispatchingCallback handler = new app.bridge.DispatchingCallback(2, api(r, 2));
            new BasicMessageChannel<Object>(messenger, analyzer, r.a()).setMessageHandler((message, reply) -> handler.g(message, reply::reply));
        } else {
            messenger.setMessageHandler(analyzer, null);
        }
        app.platform.PluginUtils.setUpVideoCapture(messenger, on ? new ia.g1_2(r) : null);
        app.util3.AppUtils.setUpPreviewApi(messenger, on ? new app.core.PreviewApi(r) : null);
        app.util.MiscUtils.setUpLiveDataChannels(messenger, on ? new app.livedata.LiveDataApi(r) : null);
    }

    /** The host API of ia.d_2 that serves host (0 orientation, 1 pending recording, 2 image analysis). */
    private static ia.d_2 api(CameraApiCodecs r, int host) {
        if (r == null) {
            return null;
        }
        ia.d_2 api = new ia.d_2(r);
        api.host = host;
        return api;
    }
}
