// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (WebViewClient.onReceivedHttpError) (the app names it app.replies.ReplyAdapter): an app.bridge2.PigeonReply
// for this message.
package app.replies;

public final class ReplyAdapter extends app.bridge2.PigeonReply {
    public ReplyAdapter(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (WebViewClient.onReceivedHttpError)");
    }
}
