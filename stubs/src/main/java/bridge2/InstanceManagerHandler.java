// Stand-in for the pigeon message handlers of webview_flutter_android's PigeonInternalInstanceManager
// host API (the app names them bridge2.InstanceManagerHandler; kind 0 removeStrongReference, 1 clear).
package bridge2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class InstanceManagerHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final pigeon.Defaults api;
    public final int kind;

    public InstanceManagerHandler(pigeon.Defaults api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> {
            if (kind == 0) {
                api.removeStrongReference(((Number) ((List<?>) message).get(0)).longValue());
            } else {
                api.clear();
            }
            return null;
        });
    }
}
