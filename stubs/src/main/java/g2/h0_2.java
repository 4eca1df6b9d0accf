// androidx-part:generated
// Stand-in for androidx.media3.common.MimeTypes (k=isImage, h).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g2;

public class h0_2 {
    public static int h(java.lang.Object p0) {
        return 0;
    }
    public static boolean k(java.lang.String p0) {
        return false;
    }
}
