// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class SessionTiming {
    public static app.rtsp.SessionTiming DEFAULT;
    public long startTimeMs;
    public long stopTimeMs;
    public static app.rtsp.SessionTiming parse(java.lang.String p0) {
        return null;
    }
}
