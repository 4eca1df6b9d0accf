// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspHeaders.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.collect;

public class HeadersB {
    public java.util.Map map = new java.util.HashMap();
    public app.collect.Cues get(java.lang.Object p0) {
        return null;
    }
    public app.collect.Cues get(java.lang.String p0) {
        return null;
    }
}
