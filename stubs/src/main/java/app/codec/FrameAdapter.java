// androidx-part:generated
// Stand-in for media3 OnFrameRenderedListener adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.codec;

public class FrameAdapter implements android.media.MediaCodec.OnFrameRenderedListener {
    public FrameAdapter(app.media.MediaHub p0) {
    }
    public FrameAdapter(app.media.MediaHub p0, app.video.FrameRenderedListener p1, int p2) {
    }
    public void onFrameRendered(android.media.MediaCodec p0, long p1, long p2) {
    }
}
