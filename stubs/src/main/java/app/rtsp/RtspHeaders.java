// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspHeaders.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RtspHeaders {
    public app.collect.HeadersB headers;
    public RtspHeaders(app.video.HeaderBuilder p0) {
    }
    public static java.lang.Object canonicalName(java.lang.String p0) {
        return null;
    }
    public java.lang.String value(java.lang.String p0) {
        return null;
    }
}
