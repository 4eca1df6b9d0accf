// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package highspeed;

public class HighSpeedResolver {
    public static android.util.Range DEFAULT_RANGE;
    public java.lang.Object supportedSizes;
    public static java.lang.Object commonSizes(java.util.List p0) {
        return null;
    }
}
