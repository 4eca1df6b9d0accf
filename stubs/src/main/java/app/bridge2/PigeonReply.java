// The part the pigeon runtime reply lambda stand-ins of webview_flutter_android share (ResponseCallback,
// e0_2, ResponseMapper …, one per message the app sends to Dart): reads the Dart side's reply to a
// message sent from here and hands the outcome (kotlin.Unit, or the error) to its callback; kind is the
// lambda group's index, api names the channel in the error for a missing reply.
package app.bridge2;

import io.flutter.plugin.common.BasicMessageChannel;

public abstract class PigeonReply implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Object callback;
    private final String api;

    protected PigeonReply(int kind, Object callback, String api) {
        this.kind = kind;
        this.callback = callback;
        this.api = api;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reply(Object reply) {
        PigeonError error = ia.v_2.replyError(reply, api);
        if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, Object>) callback).invoke(error == null ? kotlin.Unit.INSTANCE : error);
        }
    }
}
