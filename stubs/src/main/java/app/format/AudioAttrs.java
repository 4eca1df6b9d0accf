// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.format;

public class AudioAttrs {
    public android.media.AudioAttributes toPlatform() {
        return null;
    }
}
