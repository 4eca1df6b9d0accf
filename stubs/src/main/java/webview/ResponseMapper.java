// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.requestLoading) (the app names it webview.ResponseMapper): an app.bridge2.PigeonReply
// for this message.
package webview;

public final class ResponseMapper extends app.bridge2.PigeonReply {
    public ResponseMapper(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient.requestLoading)");
    }
}
