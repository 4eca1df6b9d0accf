// Stand-in for the pigeon message handlers of a camera_android_camerax host API (the app names them
// pigeon.SystemServicesHandler; kind is the index of the channel in its setUp function): decodes the argument
// list, calls pigeon.Recording and replies in pigeon's wrapped form (the permission request, kind 1, once the
// activity has the user's answer).
package pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class SystemServicesHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final pigeon.Recording api;
    public final int kind;

    public SystemServicesHandler(pigeon.Recording api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        if (kind == 1) {
            api.requestCameraPermissions((Boolean) ((List<?>) message).get(1), reply);
            return;
        }
        ia.v_2.answer(reply, () -> api.call(kind, message == null ? java.util.Collections.emptyList() : (List<?>) message));
    }
}
