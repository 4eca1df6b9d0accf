// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspSessionTiming.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SessionTiming {
    public static app.rtsp.SessionTiming DEFAULT = new SessionTiming();
    public long startTimeMs;
    public long stopTimeMs;
    public static app.rtsp.SessionTiming parse(java.lang.String p0) {
        return null;
    }
}
