// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
