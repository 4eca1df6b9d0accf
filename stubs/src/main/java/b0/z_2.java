// Adapter for the Flutter embedding's MethodChannel / BasicMessageChannel and the OkHttp request
// builder under their minified name b0.z_2 (G = setMethodCallHandler, F = setMessageHandler,
// E = send, J = url, u = addHeader, k = build); each member hands on to app.analysis.BridgeState,
// the class that holds these roles under its readable name.
package b0;

import app.analysis.BridgeState;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class z_2 extends BridgeState {
    public z_2(BinaryMessenger messenger, String name) {
        super(messenger, name);
    }

    public z_2(BinaryMessenger messenger, String name, Object codec, Object taskQueue, int defaults) {
        super(messenger, name, codec, taskQueue, defaults);
    }

    public z_2(int kind) {
        super(kind);
    }

    public final void G(Object handler) {
        if (handler instanceof da.n_2) {
            final da.n_2 callHandler = (da.n_2) handler;
            setStreamHandler((MethodChannel.MethodCallHandler) callHandler::e);
        } else {
            setStreamHandler(handler);
        }
    }

    public final void F(Object handler) {
        setMessageHandler(handler);
    }

    public final void E(Object message, Object reply) {
        send(message, reply);
    }

    public final void J(String url) {
        setUrl(url);
    }

    public final void u(String header, String value) {
        addHeader(header, value);
    }

    public final okhttp3.Request k() {
        return build();
    }
}
