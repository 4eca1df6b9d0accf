// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.ExifData.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package platform;

public class ExifData {
    public static java.lang.Object componentsConfiguration;
    public static platform.ExifTag[] tags;
    public ExifData(java.nio.ByteOrder p0) {
    }
    public ExifData(java.nio.ByteOrder p0, java.util.ArrayList p1) {
    }
}
