// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Factory.
// Only the members the code calls (implemented by c2.OctopusMethodHandler).
package w2;

public interface j_2 {
    w2.k_2 a(d9.a_2 configuration) throws java.io.IOException;
}
