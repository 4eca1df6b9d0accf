// Stand-in for the pigeon message handlers of webview_flutter_android's SslCertificateDName host API
// under their minified name app.bridge2.x_2 (kind 0 getCName, 1 getDName, 2 getOName, 3 getUName).
package app.bridge2;

import android.net.http.SslCertificate;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class x_2 implements BasicMessageChannel.MessageHandler<Object> {
    public final pa.h_2 api;
    public final int kind;

    public x_2(pa.h_2 api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        ia.v_2.answer(reply, () -> api.dName(kind, (SslCertificate.DName) ((List<?>) message).get(0)));
    }
}
