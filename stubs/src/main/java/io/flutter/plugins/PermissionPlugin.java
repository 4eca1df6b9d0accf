// The part the record, camera and picker stand-ins share: the attached activity's binding, and the app's
// ui.permission.PermissionResultHandler registered on it, which answers the permission request (code
// 1001) a plugin makes on that activity.
package io.flutter.plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import ui.permission.PermissionResultHandler;

public abstract class PermissionPlugin implements FlutterPlugin, ActivityAware {
    protected final PermissionResultHandler permissions = new PermissionResultHandler();
    protected ActivityPluginBinding activityBinding;

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        permissions.activity = binding.getActivity();
        binding.addRequestPermissionsResultListener(permissions);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        if (activityBinding != null) {
            activityBinding.removeRequestPermissionsResultListener(permissions);
        }
        activityBinding = null;
        permissions.activity = null;
    }
}
