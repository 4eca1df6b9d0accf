// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util (getAudioManager).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audiocompat;

public class AudioCompat {
    public static android.media.AudioManager getAudioManager(android.content.Context p0) {
        return null;
    }
    public static java.lang.Object wrapList(java.util.List p0) {
        return null;
    }
}
