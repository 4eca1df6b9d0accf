// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.ExifOutputStream.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package platform;

public class JpegExifWriter extends java.io.OutputStream {
    public static java.lang.Object marker;
    public JpegExifWriter(java.io.ByteArrayOutputStream p0) {
    }
    public JpegExifWriter(java.io.ByteArrayOutputStream p0, platform.ExifData p1) {
    }
    public void write(int p0) {
    }
}
