// The part the picker stand-ins (FileSelectorAndroidPlugin, ImagePickerPlugin) share: the pigeon
// channel a subclass opens when attached to the engine, cleared on detach, and the attached activity's
// binding, on which the plugin hears activity results while it is attached.
package io.flutter.plugins;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.PluginRegistry;

public abstract class ActivityResultPlugin implements FlutterPlugin, ActivityAware, PluginRegistry.ActivityResultListener {
    protected BasicMessageChannel<Object> channel;
    protected ActivityPluginBinding activityBinding;

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMessageHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        binding.addActivityResultListener(this);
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
            activityBinding.removeActivityResultListener(this);
        }
        activityBinding = null;
    }
}
