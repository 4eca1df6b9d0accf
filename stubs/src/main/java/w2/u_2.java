// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo (score).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package w2;

public class u_2 {
    public int b(java.lang.Object p0) {
        return 0;
    }
}
