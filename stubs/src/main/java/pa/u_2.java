// Stand-in for the pigeon message handlers of webview_flutter_android's FlutterAssetManager host API under
// their minified name pa.u_2 (kind 0 instance, 1 list, 2 getAssetFilePathByName).
package pa;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class u_2 implements BasicMessageChannel.MessageHandler<Object> {
    public final h_2 api;
    public final int kind;

    public u_2(h_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.assets(kind, (List<?>) message));
    }
}
