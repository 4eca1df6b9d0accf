// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.requestLoading) (the app names it webview.ResponseMapper): reads the Dart
// side's reply to a message sent from here and hands the outcome (kotlin.Unit, or the error) to its
// callback; kind is the lambda group's index.
package webview;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ResponseMapper implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Object callback;

    public ResponseMapper(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void reply(Object reply) {
        app.bridge2.PigeonError error = ia.v_2.replyError(reply, "webview_flutter_android (WebViewClient.requestLoading)");
        if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1<Object, Object>) callback).invoke(error == null ? kotlin.Unit.INSTANCE : error);
        }
    }
}
