// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
