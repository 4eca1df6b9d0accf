// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package font;

public class FontRequest {
    public FontRequest(java.lang.String p0) {
    }
    public FontRequest(java.lang.String p0, java.lang.String p1, java.lang.String p2, java.util.List p3, java.lang.Object p4, java.lang.Object p5) {
    }
}
