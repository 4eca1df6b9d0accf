// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.format;

public class MimeUtil {
    public static int encodingFor(java.lang.String p0, java.lang.Object p1) {
        return 0;
    }
}
