// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class LogUtils {
    public static java.lang.Object error(java.lang.String p0, java.lang.String p1, playback.PlaybackError p2) {
        return null;
    }
}
