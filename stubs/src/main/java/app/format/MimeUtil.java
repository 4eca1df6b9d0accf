// androidx-part:generated
// Stand-in for androidx.media3.common.MimeTypes.getEncoding.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.format;

public class MimeUtil {
    public static int encodingFor(java.lang.String p0, java.lang.Object p1) {
        return 0;
    }
}
