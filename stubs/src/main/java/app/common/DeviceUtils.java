// androidx-part:generated
// Stand-in for androidx.media3.common.util.Util (msToUs, usToMs, createHandler, audio encoding helpers).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.common;

public class DeviceUtils {
    public static int channelMaskFor(java.lang.Object p0) {
        return 0;
    }
    public static java.lang.Object createHandler(java.lang.Object p0) {
        return null;
    }
    public static int minApiForEncoding(int p0) {
        return 0;
    }
    public static java.lang.Object msToUs(long p0) {
        return null;
    }
    public static java.lang.Object usToMs(long p0) {
        return null;
    }
}
