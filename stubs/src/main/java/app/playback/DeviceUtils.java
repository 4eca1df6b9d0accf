// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playback;

public class DeviceUtils {
    public static java.lang.String deviceInfo;
    public static long scaleValue(long p0, long p1, int p2, java.math.RoundingMode p3) {
        return 0L;
    }
}
