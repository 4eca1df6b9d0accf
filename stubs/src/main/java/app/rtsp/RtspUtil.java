// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspMessageUtil.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class RtspUtil {
    public static java.lang.String lineSeparator;
    public static java.util.regex.Pattern requestLinePattern;
    public static java.util.regex.Pattern statusLinePattern;
    public static java.lang.Object methodName(int p0) {
        return null;
    }
    public static app.rtsp.AuthInfo parseAuthHeader(java.lang.String p0) {
        return null;
    }
    public static java.lang.Object parseMethod(java.lang.String p0) {
        return null;
    }
    public static java.util.Collection parsePublicHeader(java.lang.Object p0) {
        return null;
    }
    public static app.values.Pair parseSessionHeader(java.lang.String p0) {
        return null;
    }
    public static app.record.DataRecord parseUserInfo(android.net.Uri p0) {
        return null;
    }
}
