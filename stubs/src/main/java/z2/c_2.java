// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtpDataChannel.Factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public interface c_2 {
    /** createAndOpenDataChannel(trackId) */
    z2.d_2 a(int trackId) throws java.io.IOException;

    /** createFallbackDataChannelFactory(); null where there is no fallback */
    z2.c_2 b();
}
