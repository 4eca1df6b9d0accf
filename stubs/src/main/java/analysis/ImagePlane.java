// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package analysis;

public class ImagePlane {
    public java.lang.Object getBuffer() {
        return null;
    }
    public java.lang.Object getPixelStride() {
        return null;
    }
    public java.lang.Object getRowStride() {
        return null;
    }
}
