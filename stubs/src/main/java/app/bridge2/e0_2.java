// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.onReceivedHttpAuthRequest) (the app names it app.bridge2.e0_2): an app.bridge2.PigeonReply
// for this message.
package app.bridge2;

public final class e0_2 extends PigeonReply {
    public e0_2(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient.onReceivedHttpAuthRequest)");
    }
}
