// Stand-in for the pigeon message handlers of webview_flutter_android's SslCertificate host API (the app
// names them app.bridge2.SslCertificateHandler; kinds 0 to 4 in the channel order of
// app.util.MiscUtils.setUpSslCertificateChannels).
package app.bridge2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class SslCertificateHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final SslCertificateHolder api;
    public final int kind;

    public SslCertificateHandler(SslCertificateHolder api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.certificate(kind, (List<?>) message));
    }
}
