// Stand-in for the Flutter embedding's TextInputChannel handler (flutter/textinput). There is no
// Flutter text input here: every call is answered as not implemented.
package app.platformview;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class InputCallback implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object owner;

    public InputCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
