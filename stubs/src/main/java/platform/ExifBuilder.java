// androidx-part:generated
// Stand-in for androidx.camera.core.impl.utils.ExifData.Builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package platform;

public class ExifBuilder {
    public java.util.ArrayList attributes = new java.util.ArrayList();
    public java.nio.ByteOrder byteOrder;
    public static java.lang.Object placeholder;
    public java.lang.Object putDefault(java.lang.String p0, java.lang.Object p1, java.util.ArrayList p2) {
        return null;
    }
    public java.lang.Object putDefault(java.lang.String p0, java.lang.String p1, java.util.ArrayList p2) {
        return null;
    }
    public java.lang.Object setAttribute(java.util.ArrayList p0, java.lang.String p1, java.lang.String p2) {
        return null;
    }
    public java.lang.Object setRotation(int p0) {
        return null;
    }
}
