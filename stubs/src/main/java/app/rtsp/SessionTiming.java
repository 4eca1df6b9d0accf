// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class SessionTiming {
    public static app.rtsp.SessionTiming DEFAULT;
    public java.lang.Object startTimeMs;
    public long stopTimeMs;
    public static java.lang.Object parse(java.lang.String p0) {
        return null;
    }
}
