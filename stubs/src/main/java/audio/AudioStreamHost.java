// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioStreamImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class AudioStreamHost {
    public audio.AudioStreamState state;
}
