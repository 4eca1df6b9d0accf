// Stand-in for the pigeon message handlers of camera_android_camerax's LiveData host API (the app names
// them app.livedata.LiveDataHandler; kind 0 observe, 1 removeObservers, 2 getValue).
package app.livedata;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class LiveDataHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final LiveDataApi api;
    public final int kind;

    public LiveDataHandler(LiveDataApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.call(kind, (List<?>) message));
    }
}
