// The part the picker stand-ins (FileSelectorAndroidPlugin, ImagePickerPlugin) share: the pigeon
// channel a subclass opens when attached to the engine, cleared on detach, and the attached activity's
// binding (PermissionPlugin), on which the plugin hears activity results while it is attached.
package io.flutter.plugins;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.PluginRegistry;

public abstract class ActivityResultPlugin extends PermissionPlugin implements PluginRegistry.ActivityResultListener {
    protected BasicMessageChannel<Object> channel;

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMessageHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        super.onAttachedToActivity(binding);
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        if (activityBinding != null) {
            activityBinding.removeActivityResultListener(this);
        }
        super.onDetachedFromActivity();
    }
}
