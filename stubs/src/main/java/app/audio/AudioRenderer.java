// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.MediaCodecAudioRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class AudioRenderer {
    public AudioRenderer(android.content.Context p0) {
    }
    public AudioRenderer(android.content.Context p0, app.codecselect.CodecHelper p1, android.os.Handler p2, app.renderer.OutputListener p3, app.audio.PcmAudioSink p4) {
    }
}
