// androidx-part:generated
// Stand-in for SubtitleExtractor/transcoding sample collector.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package i4;

public class h_2 {
    public java.util.List c = new java.util.ArrayList();
    public long j;
    public java.lang.Object f(i4.g_2 p0) {
        return null;
    }
}
