// @handwritten androidx-part
// Stand-in for media3's Util under this name: deviceInfo (device debug info) and scaleLargeValue.
package app.playback;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DeviceUtils {
    public static final String deviceInfo = j2.f0_2.a;

    /** value * multiplier / divisor, rounded with the given mode, without overflowing on the way. */
    public static long scaleValue(long value, long multiplier, int divisor, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValue();
    }
}
