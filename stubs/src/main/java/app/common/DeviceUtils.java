// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.common;

public class DeviceUtils {
    public static int channelMaskFor(java.lang.Object p0) {
        return 0;
    }
    public static java.lang.Object createHandler(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object minApiForEncoding(int p0) {
        return null;
    }
    public static java.lang.Object msToUs(long p0) {
        return null;
    }
    public static java.lang.Object usToMs(long p0) {
        return null;
    }
}
