// androidx-part:generated
// Stand-in for RtspHeaders.Builder (addAll).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class HeaderBuilder {
    public HeaderBuilder(int p0) {
    }
    public HeaderBuilder() {
    }
    public HeaderBuilder(int p0, android.net.Uri p1, java.lang.String p2) {
    }
    public java.lang.Object addAll(java.util.List p0) {
        return null;
    }
}
