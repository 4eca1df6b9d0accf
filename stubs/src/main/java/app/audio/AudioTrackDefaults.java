// androidx-part:generated
// Stand-in for DefaultAudioSink AudioTrackBufferSizeProvider default.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class AudioTrackDefaults {
    public static java.lang.Object DEFAULT;
}
