// Adapter for the Flutter embedding's MethodChannel under its minified name c2.l_2 (f = invokeMethod);
// it hands on to app.analysis.BridgeState, which holds the channel role under its readable name.
package c2;

import app.analysis.BridgeState;
import io.flutter.plugin.common.BinaryMessenger;

public class l_2 extends BridgeState {
    public l_2(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }

    public final void f(String method, Object arguments, Object result) {
        invokeMethod(method, arguments, result);
    }
}
