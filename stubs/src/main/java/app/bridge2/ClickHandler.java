// Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl as the
// pigeon_defaultConstructor call of app.bridge2.ChannelHandler names it (app.bridge2.ClickHandler):
// the client whose callbacks reach the Dart side through the app's dispatch tasks (o0_2).
package app.bridge2;

public class ClickHandler extends o0_2 {
    public ClickHandler(KeyBinding api) {
        super(api);
    }
}
