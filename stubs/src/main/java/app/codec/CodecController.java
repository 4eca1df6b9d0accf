// androidx-part:generated
// Stand-in for media3 codec controller.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codec;

public class CodecController {
    public java.lang.Object config;
    public java.util.concurrent.atomic.AtomicReference pendingState = new java.util.concurrent.atomic.AtomicReference();
    public java.lang.Object configure(app.media.MediaHub p0, java.lang.Object p1, int p2) {
        return null;
    }
}
