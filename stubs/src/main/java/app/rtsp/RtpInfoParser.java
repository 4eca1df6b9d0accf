// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class RtpInfoParser {
    public static app.collect.EmptyTimeline parse(java.lang.Object p0, java.lang.String p1) {
        return null;
    }
}
