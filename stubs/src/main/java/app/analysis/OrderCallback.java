// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class OrderCallback {
    public int getHeight() {
        return 0;
    }
    public analysis.ImageInfo getInfo() {
        return null;
    }
    public android.media.Image getSource() {
        return null;
    }
    public int getWidth() {
        return 0;
    }
}
