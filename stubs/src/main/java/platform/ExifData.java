// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package platform;

public class ExifData {
    public static java.lang.Object componentsConfiguration;
    public static platform.ExifTag[] tags;
    public ExifData(java.nio.ByteOrder p0) {
    }
    public ExifData(java.nio.ByteOrder p0, java.util.ArrayList p1) {
    }
}
