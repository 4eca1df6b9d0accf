// Adapter for the Flutter embedding's MethodChannel.MethodCallHandler under the app's name
// platformcalls.ChannelCallHandler (handle = onMethodCall); callers register handler::handle.
package platformcalls;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface ChannelCallHandler {
    void handle(MethodCall call, MethodChannel.Result result);
}
