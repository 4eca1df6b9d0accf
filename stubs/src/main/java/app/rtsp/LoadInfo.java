// androidx-part:generated
// Stand-in for media3's RtspMediaPeriod.RtpLoadInfo: the loadable of one RTP track.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class LoadInfo {
    public app.rtsp.LoadTask loadable;
}
