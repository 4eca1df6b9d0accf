// Stand-in for a pigeon runtime reply lambda of webview_flutter_android (JavaScriptChannel.postMessage) (the app names it audio.ResultHandler): an app.bridge2.PigeonReply
// for this message.
package audio;

public final class ResultHandler extends app.bridge2.PigeonReply {
    public ResultHandler(int kind, Object callback) {
        super(kind, callback, "webview_flutter_android (JavaScriptChannel.postMessage)");
    }
}
