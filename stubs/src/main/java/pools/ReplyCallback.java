// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.onReceivedClientCertRequest) (the app names it pools.ReplyCallback): an app.bridge2.PigeonReply
// for this message.
package pools;

public final class ReplyCallback extends app.bridge2.PigeonReply {
    public ReplyCallback(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient.onReceivedClientCertRequest)");
    }
}
