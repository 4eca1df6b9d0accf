// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class MicStream extends audio.AudioReader {
    public java.lang.Object start() {
        return null;
    }
}
