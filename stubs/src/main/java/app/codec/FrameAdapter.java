// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.codec;

public class FrameAdapter {
    public FrameAdapter(app.media.MediaHub p0) {
    }
}
