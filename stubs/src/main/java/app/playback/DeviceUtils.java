// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.playback;

public class DeviceUtils {
    public static java.lang.String deviceInfo;
    public static long scaleValue(long p0, long p1, int p2, java.math.RoundingMode p3) {
        return 0L;
    }
}
