// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audio;

public class AudioTrackDefaults {
    public static java.lang.Object DEFAULT;
}
