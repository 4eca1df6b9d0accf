// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audio;

public class PcmAudioSink {
    public PcmAudioSink(app.audio.AudioSinkBuilder p0) {
    }
}
