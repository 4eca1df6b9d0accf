// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.common;

public class DeviceUtils {
    public static java.lang.Object channelMaskFor(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object createHandler(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object minApiForEncoding(int p0) {
        return null;
    }
    public static java.lang.Object usToMs(long p0) {
        return null;
    }
}
