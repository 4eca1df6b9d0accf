// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.codec;

public class CodecController {
    public java.lang.Object config;
    public java.lang.Object pendingState;
    public java.lang.Object configure(app.media.MediaHub p0, java.lang.Object p1, int p2) {
        return null;
    }
}
