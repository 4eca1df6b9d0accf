// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.codecselect;

public class CodecHelper {
    public CodecHelper(android.content.Context p0) {
    }
    public CodecHelper(android.content.Context p0, int p1) {
    }
    public CodecHelper(android.content.Context p0, int p1, boolean p2) {
    }
}
