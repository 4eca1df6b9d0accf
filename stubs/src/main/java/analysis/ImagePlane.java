// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
