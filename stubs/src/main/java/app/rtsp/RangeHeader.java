// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspSessionTiming / range header.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RangeHeader {
    public static app.rtsp.RangeHeader defaultRange = new RangeHeader();
    public long startUs;
    public static app.rtsp.RangeHeader parse(java.lang.String p0) {
        return null;
    }
}
