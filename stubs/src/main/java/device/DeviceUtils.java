// @handwritten androidx-part
// Stand-in for media3's Util.msToUs under this name: milliseconds to microseconds, with the unset
// time (C.TIME_UNSET) and end-of-source (Long.MIN_VALUE) markers kept as they are.
package device;

public class DeviceUtils {
    public static long toMicros(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
