// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package audio;

public class AudioReader {
    public java.lang.Object read(java.nio.ByteBuffer p0) {
        return null;
    }
}
