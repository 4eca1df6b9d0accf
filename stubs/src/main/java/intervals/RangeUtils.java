/* Stand-in: kotlin.ranges.RangesKt.until (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package intervals;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RangeUtils {
    private RangeUtils() {
    }

    public static mb.c_2 until(int from, int to) {
        return x.g_2.G(from, to);
    }
}
