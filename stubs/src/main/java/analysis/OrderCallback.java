// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProxy (getPlanes/getFormat/getImageInfo/close).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package analysis;

public class OrderCallback {
    public java.lang.Object close() {
        return null;
    }
    public int getFormat() {
        return 0;
    }
    public int getHeight() {
        return 0;
    }
    public analysis.ImageInfo getImageInfo() {
        return null;
    }
    public analysis.ImageInfo getInfo() {
        return null;
    }
    public analysis.ImagePlane[] getPlanes() {
        return null;
    }
    public int getWidth() {
        return 0;
    }
}
