// androidx-part:generated
// Stand-in for ForwardingImageProxy.OnImageCloseListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ImageCloseCallback {
    public ImageCloseCallback(int p0) {
    }
    public ImageCloseCallback(int p0, app.analysis.GuardedImageReader p1) {
    }
}
