// androidx-part:generated
// Stand-in for androidx.media3.common.util.Log.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package medialog;

public class MediaLog {
    public static java.lang.Object error(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object warn(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
