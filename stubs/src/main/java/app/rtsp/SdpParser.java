// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.SessionDescriptionParser.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SdpParser {
    public static java.lang.Object parse(java.lang.String p0) {
        return null;
    }
}
