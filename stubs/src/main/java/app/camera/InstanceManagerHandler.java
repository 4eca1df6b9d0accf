// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// app.camera.InstanceManagerHandler; kind is the index of the channel in its setUp function): decodes the argument
// list, calls app.camera.InstanceManagerApi and replies in pigeon's wrapped form.
package app.camera;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class InstanceManagerHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final app.camera.InstanceManagerApi api;
    public final int kind;

    public InstanceManagerHandler(app.camera.InstanceManagerApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
