// Stand-in for the pigeon runtime's FlutterError as the app names it here (pa.a_2); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package pa;

public class a_2 extends app.bridge2.PigeonError {
    public a_2(String code, String message, Object details) {
        super(code, message, details);
    }
}
