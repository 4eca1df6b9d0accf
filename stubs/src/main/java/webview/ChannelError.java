// Stand-in for the pigeon runtime's FlutterError as the app names it here (webview.ChannelError); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package webview;

public class ChannelError extends app.bridge2.PigeonError {
    public ChannelError(String code, String message, Object details) {
        super(code, message, details);
    }
}
