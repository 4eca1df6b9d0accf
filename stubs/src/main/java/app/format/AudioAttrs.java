// androidx-part:generated
// Stand-in for androidx.media3.common.AudioAttributes.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.format;

public class AudioAttrs {
    public android.media.AudioAttributes toPlatform() {
        return null;
    }
}
