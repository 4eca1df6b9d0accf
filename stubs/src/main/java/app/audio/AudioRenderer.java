// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audio;

public class AudioRenderer {
    public AudioRenderer(android.content.Context p0) {
    }
    public AudioRenderer(android.content.Context p0, app.codecselect.CodecHelper p1, android.os.Handler p2, app.renderer.OutputListener p3, app.audio.PcmAudioSink p4) {
    }
}
