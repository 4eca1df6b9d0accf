// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtpDataChannel.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class d_2 {
}
