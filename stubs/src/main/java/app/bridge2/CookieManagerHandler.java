// Stand-in for the pigeon message handlers of webview_flutter_android's CookieManager host API (the app
// names them app.bridge2.CookieManagerHandler; kinds 0 to 4 in the channel order of
// app.bridge.DataUtils.registerCookieManagerChannels).
package app.bridge2;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Collections;
import java.util.List;

public final class CookieManagerHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final SslCertificateHolder api;
    public final int kind;

    public CookieManagerHandler(SslCertificateHolder api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        try {
            api.cookies(kind, (List<?>) message, value -> {
                reply.reply(Collections.singletonList(value));
                return kotlin.Unit.INSTANCE;
            });
        } catch (Throwable error) {
            reply.reply(ia.v_2.wrapError(error));
        }
    }
}
