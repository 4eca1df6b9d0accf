// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.codec;

public interface MediaCodecAdapter {
    default java.lang.Object stop() {
        return null;
    }
}
