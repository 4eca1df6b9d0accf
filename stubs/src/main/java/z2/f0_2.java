// androidx-part:generated
// Stand-in for rtsp TransferRtpDataChannel factory result.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class f0_2 implements z2.c_2 {
    /** createAndOpenDataChannel(trackId): rtp interleaved over the rtsp connection is not carried here */
    public z2.d_2 a(int trackId) {
        return null;
    }

    /** createFallbackDataChannelFactory(): this is the last fallback */
    public z2.c_2 b() {
        return null;
    }
}
