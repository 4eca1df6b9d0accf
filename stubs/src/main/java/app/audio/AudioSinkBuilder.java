// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink.Builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class AudioSinkBuilder {
    public boolean built;
    public app.audio.AudioCaps capabilities;
    public app.media.MediaHub offloadProvider;
    public java.lang.Object processorChain;
    public java.lang.Object trackDefaults;
    public app.audio.AudioTrackFactory trackFactory;
    public AudioSinkBuilder(android.content.Context p0) {
    }
}
