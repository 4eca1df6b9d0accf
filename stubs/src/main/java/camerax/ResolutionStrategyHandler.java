// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// camerax.ResolutionStrategyHandler; kind is the index of the channel in its setUp function): decodes the argument
// list, calls camerax.Recording and replies in pigeon's wrapped form.
package camerax;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class ResolutionStrategyHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final camerax.Recording api;
    public final int kind;

    public ResolutionStrategyHandler(camerax.Recording api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
