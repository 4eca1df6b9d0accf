// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.device;

public class DeviceUtils {
    public static java.lang.String deviceInfo;
    public static java.lang.Object usToMs(java.lang.Object p0) {
        return null;
    }
}
