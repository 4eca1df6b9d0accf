// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util.msToUs / C.toMicros.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package device;

public class DeviceUtils {
    public static java.lang.Object toMicros(java.lang.Object p0) {
        return null;
    }
}
