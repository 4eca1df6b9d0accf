// Stand-in for the pigeon runtime's FlutterError / AndroidWebKitError (the app names it
// app.bridge2.PigeonError): an error with the code, message and details the Dart side receives.
package app.bridge2;

public class PigeonError extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public PigeonError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
