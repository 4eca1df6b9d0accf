// Stand-in for the pigeon message handlers of webview_flutter_android's ClientCertRequest host API (the
// app names them app.webview.AccountToken; kind 0 cancel, 1 ignore, 2 proceed).
package app.webview;

import app.bridge2.SslCertificateHolder;
import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class AccountToken implements BasicMessageChannel.MessageHandler<Object> {
    public final SslCertificateHolder api;
    public final int kind;

    public AccountToken(SslCertificateHolder api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> {
            api.certRequest(kind, (List<?>) message);
            return null;
        });
    }
}
