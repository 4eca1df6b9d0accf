// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codec;

public interface MediaCodecAdapter {
    default java.lang.Object stop() {
        return null;
    }
}
