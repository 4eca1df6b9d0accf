// Stand-in for the pigeon message handlers of webview_flutter_android's WebChromeClient host API (the
// app names them app.webview.WebChromeClientHandler; kind 0 pigeon_defaultConstructor, 1 to 5 the
// setSynchronousReturnValueFor* calls in channel order).
package app.webview;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

public final class WebChromeClientHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final WebChromeClientApi api;
    public final int kind;

    public WebChromeClientHandler(WebChromeClientApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        final List<?> args = (List<?>) message;
        ia.v_2.answer(reply, () -> {
            if (kind == 0) {
                ((app.support.ReferenceTracker) api.registrar.instanceManager)
                        .addInstance(((Number) args.get(0)).longValue(), api.pigeon_defaultConstructor());
                return null;
            }
            WebChromeClientApi.Client client = (WebChromeClientApi.Client) args.get(0);
            boolean value = (Boolean) args.get(1);
            switch (kind) {
                case 1:
                    client.returnValueForOnShowFileChooser = value;
                    break;
                case 2:
                    client.returnValueForOnConsoleMessage = value;
                    break;
                case 3:
                    client.returnValueForOnJsAlert = value;
                    break;
                case 4:
                    client.returnValueForOnJsConfirm = value;
                    break;
                default:
                    client.returnValueForOnJsPrompt = value;
                    break;
            }
            return null;
        });
    }
}
