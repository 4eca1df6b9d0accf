// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.image.ImageRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.image;

public class ImageRenderer {
    public ImageRenderer(app.codecselect.CodecHelper p0) {
    }
}
