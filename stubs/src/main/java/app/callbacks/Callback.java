// Stand-in for the Flutter embedding's channel handlers that the app's ChannelDispatcher installs on the
// engine's own channels (flutter/platform_views_2, flutter/localization) and its Bluetooth-SCO ready
// callback (kind 12, the action in target). There is no Flutter engine here, so the engine
// channels answer every call as not implemented.
package app.callbacks;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class Callback extends app.events.Callback implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        super(target);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
