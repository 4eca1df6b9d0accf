// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.AudioStream.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class MicStream extends audio.AudioReader {
    public java.lang.Object start() {
        return null;
    }
}
