// androidx-part:generated
// Stand-in for DefaultAudioSink AudioTrackProvider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class AudioTrackFactory {
    public AudioTrackFactory(app.analysis.SharedState p0) {
    }
}
