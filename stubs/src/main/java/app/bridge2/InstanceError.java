// Stand-in for the pigeon runtime's FlutterError as the app names it here (app.bridge2.InstanceError); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package app.bridge2;

public class InstanceError extends app.bridge2.PigeonError {
    public InstanceError(String code, String message, Object details) {
        super(code, message, details);
    }
}
