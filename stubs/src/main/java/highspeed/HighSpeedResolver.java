// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.HighSpeedResolver.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package highspeed;

public class HighSpeedResolver {
    public static android.util.Range DEFAULT_RANGE;
    public kotlin.Lazy supportedSizes;
    public static java.lang.Object commonSizes(java.util.List p0) {
        return null;
    }
}
