// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util (constrainValue, DEVICE_DEBUG_INFO).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class DeviceUtils {
    public static java.lang.String DEVICE_INFO;
}
