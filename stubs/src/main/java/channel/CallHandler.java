// Adapter for the Flutter embedding's MethodChannel.MethodCallHandler under the app's name
// channel.CallHandler (onCall = onMethodCall, with the embedding's incoming-call result).
package channel;

import io.flutter.plugin.common.MethodCall;
import platform.MethodResult;

public interface CallHandler {
    void onCall(MethodCall call, MethodResult result);
}
