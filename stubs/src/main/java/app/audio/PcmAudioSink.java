// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class PcmAudioSink {
    public PcmAudioSink(app.audio.AudioSinkBuilder p0) {
    }
}
