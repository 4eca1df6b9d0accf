// Stand-in for the pigeon message handlers of camera_android_camerax's Preview host API (the app names
// them app.preview.PreviewMessageHandler; kind is the channel's index in AppUtils.setUpPreviewApi).
package app.preview;

import app.core.PreviewApi;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class PreviewMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final PreviewApi api;
    public final int kind;

    public PreviewMessageHandler(PreviewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, (List<?>) message));
    }
}
