// androidx-part:generated
// Stand-in for androidx.media3.common.util.Log.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class LogUtils {
    public static java.lang.Object error(java.lang.String p0, java.lang.String p1, playback.PlaybackError p2) {
        return null;
    }
}
