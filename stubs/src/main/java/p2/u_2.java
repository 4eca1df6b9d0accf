// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.onReceivedLoginRequest) (the app names it p2.u_2): an app.bridge2.PigeonReply
// for this message.
package p2;

public final class u_2 extends app.bridge2.PigeonReply {
    public u_2(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient.onReceivedLoginRequest)");
    }
}
