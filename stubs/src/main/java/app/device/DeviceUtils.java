// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util (usToMs, DEVICE_DEBUG_INFO).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.device;

public class DeviceUtils {
    public static java.lang.String deviceInfo;
    public static java.lang.Object usToMs(java.lang.Object p0) {
        return null;
    }
}
