// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util/Log TAG holder (player).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package common;

public class DeviceUtils {
    public static java.lang.String TAG;
}
