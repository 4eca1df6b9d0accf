// androidx-part:generated
// Stand-in for androidx.media3.common.ParserException (a = createForMalformedContainer: the message
// and its cause).
package g2;

public class i0_2 extends java.io.IOException {
    public i0_2(java.lang.String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public static i0_2 a(java.lang.IllegalStateException p0, java.lang.String p1) {
        return new i0_2(p1, p0);
    }
}
