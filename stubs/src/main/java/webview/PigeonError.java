// Stand-in for the pigeon runtime's FlutterError as the app names it here (webview.PigeonError); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package webview;

public class PigeonError extends app.bridge2.PigeonError {
    public PigeonError(String code, String message, Object details) {
        super(code, message, details);
    }
}
