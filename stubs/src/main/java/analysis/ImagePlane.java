// androidx-part:generated
// Stand-in for androidx.camera.core.ImageProxy.PlaneProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package analysis;

public class ImagePlane {
    public java.nio.ByteBuffer getBuffer() {
        return null;
    }
    public int getPixelStride() {
        return 0;
    }
    public int getRowStride() {
        return 0;
    }
}
