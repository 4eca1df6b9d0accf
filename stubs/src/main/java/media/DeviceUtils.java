// @handwritten androidx-part
// Stand-in for media3's Util device debug info under this name (the same string as j2.f0_2.a).
package media;

public class DeviceUtils {
    public static final String DEVICE_INFO = j2.f0_2.a;

    /** Util.constrainValue: the value kept within [min, max]. */
    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
