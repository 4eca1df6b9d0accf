// androidx-part:generated
// Stand-in for androidx.camera.video.internal.audio.SilentAudioStream.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package audio;

public class SilentAudioStream extends audio.AudioReader {
    public java.util.concurrent.atomic.AtomicBoolean running = new java.util.concurrent.atomic.AtomicBoolean();
    public java.lang.Object reset() {
        return null;
    }
}
