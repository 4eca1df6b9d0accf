// androidx-part:generated
// Stand-in for RtspTrackTiming.parseTrackTiming.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RtpInfoParser {
    public static app.collect.EmptyTimeline parse(java.lang.Object p0, java.lang.String p1) {
        return null;
    }
}
