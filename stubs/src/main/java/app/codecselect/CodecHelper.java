// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecSelector.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codecselect;

public class CodecHelper {
    public CodecHelper(android.content.Context p0) {
    }
    public CodecHelper(android.content.Context p0, int p1) {
    }
    public CodecHelper(android.content.Context p0, int p1, boolean p2) {
    }
}
