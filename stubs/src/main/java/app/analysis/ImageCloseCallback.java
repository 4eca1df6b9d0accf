// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ImageCloseCallback {
    public ImageCloseCallback(int p0) {
    }
    public ImageCloseCallback(int p0, app.analysis.GuardedImageReader p1) {
    }
}
