// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// ia.x0_2; kind is the index of the channel in its setUp function): decodes the argument
// list, calls ia.d_2 and replies in pigeon's wrapped form.
package ia;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class x0_2 implements BasicMessageChannel.MessageHandler<Object> {
    public final ia.d_2 api;
    public final int kind;

    public x0_2(ia.d_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
