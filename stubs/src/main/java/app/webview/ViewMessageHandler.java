// Stand-in for the pigeon message handlers of webview_flutter_android's View host API (the app names
// them app.webview.ViewMessageHandler; kind is the channel's index in AppUtils.setUpWebViewApi).
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class ViewMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final ViewApi api;
    public final int kind;

    public ViewMessageHandler(ViewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, (List<?>) message));
    }
}
