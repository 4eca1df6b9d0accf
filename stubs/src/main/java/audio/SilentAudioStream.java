// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class SilentAudioStream extends audio.AudioReader {
    public java.lang.Object running;
    public java.lang.Object reset() {
        return null;
    }
}
