// Stand-in for share_plus's SharePlusPlugin: registers the method channel
// "dev.fluttercommunity.plus/share", whose calls app.platform2.PlatformChannelHandler (the share handler
// kind) answers, and gives the share service the current activity, whose share sheet results the
// share state hears.
package dev.fluttercommunity.plus.share;

import app.share.ShareService;
import app.sharing.ShareState;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

public final class SharePlusPlugin implements FlutterPlugin, ActivityAware {
    private MethodChannel channel;
    private ShareService service;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        ShareState state = new ShareState();
        service = new ShareService(binding.getApplicationContext(), state);
        final app.platform2.PlatformChannelHandler handler = new app.platform2.PlatformChannelHandler(service, state);
        channel = new MethodChannel(binding.getBinaryMessenger(), "dev.fluttercommunity.plus/share");
        channel.setMethodCallHandler(handler::shareContent);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
        service = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        binding.addActivityResultListener(service.state);
        service.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        service.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        binding.addActivityResultListener(service.state);
        service.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        service.activity = null;
    }
}
