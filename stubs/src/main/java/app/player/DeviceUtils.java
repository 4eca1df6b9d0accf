// androidx-part:generated
// Stand-in for androidx.media3.common.util TAG.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player;

public class DeviceUtils {
    public static java.lang.String TAG;
}
