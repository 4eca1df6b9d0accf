// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
