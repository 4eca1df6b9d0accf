// Stand-in for the pigeon runtime's FlutterError as the app names it here (ia.n_2); the fuller
// app.bridge2.PigeonError holds its code, message and details.
package ia;

public class n_2 extends app.bridge2.PigeonError {
    public n_2(String code, String message, Object details) {
        super(code, message, details);
    }

    /* The code reads the three parts under their minified names. */
    public final String a = code;
    public final String b = message;
    public final Object c = details;
}
