// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package font;

public class FontRequest {
    public FontRequest(java.lang.String p0) {
    }
}
