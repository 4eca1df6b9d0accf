// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// camerax.CameraControlHandler; kind is the index of the channel in its setUp function): decodes the argument
// list, calls camerax.LiveDataApi and replies in pigeon's wrapped form.
package camerax;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class CameraControlHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final camerax.LiveDataApi api;
    public final int kind;

    public CameraControlHandler(camerax.LiveDataApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
