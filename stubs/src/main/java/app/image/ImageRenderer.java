// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.image;

public class ImageRenderer {
    public ImageRenderer(app.codecselect.CodecHelper p0) {
    }
}
