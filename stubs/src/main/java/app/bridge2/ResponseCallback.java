// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient callbacks) (the app names it app.bridge2.ResponseCallback): an app.bridge2.PigeonReply
// for this message.
package app.bridge2;

public final class ResponseCallback extends PigeonReply {
    public ResponseCallback(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient callbacks)");
    }
}
