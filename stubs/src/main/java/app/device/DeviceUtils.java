// @handwritten androidx-part
// Stand-in for media3's Util under this name: deviceInfo (device debug info) and usToMs, which
// keeps the unset time (C.TIME_UNSET) and end-of-source (Long.MIN_VALUE) markers.
package app.device;

public class DeviceUtils {
    public static final String deviceInfo = j2.f0_2.a;

    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
