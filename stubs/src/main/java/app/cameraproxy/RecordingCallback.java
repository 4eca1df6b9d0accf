// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// app.cameraproxy.RecordingCallback; kind is the index of the channel in its setUp function): decodes the argument
// list, calls app.cameraproxy.Recording and replies in pigeon's wrapped form.
package app.cameraproxy;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class RecordingCallback implements BasicMessageChannel.MessageHandler<Object> {
    public final app.cameraproxy.Recording api;
    public final int kind;

    public RecordingCallback(app.cameraproxy.Recording api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
