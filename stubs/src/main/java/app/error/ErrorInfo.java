// Stand-in for a pigeon FlutterError as the app names it here (app.error.ErrorInfo); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package app.error;

public class ErrorInfo extends app.bridge2.PigeonError {
    public ErrorInfo(String code, String message, Object details) {
        super(code, message, details);
    }
}
