// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package w2;

public interface j_2 {
}
