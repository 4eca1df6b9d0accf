// Adapter for share_plus's MethodCallHandler under the app's name app.channel.ChannelHandler
// (shareContent = onMethodCall for the "share" method).
package app.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface ChannelHandler {
    void shareContent(MethodCall call, MethodChannel.Result result);
}
