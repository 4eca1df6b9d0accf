// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audiocompat;

public class AudioCompat {
    public static android.media.AudioManager getAudioManager(android.content.Context p0) {
        return null;
    }
    public static java.lang.Object wrapList(java.util.List p0) {
        return null;
    }
}
