/* Stand-in for kotlin.ranges.RangesKt (coerceIn) under a renamed name. */
package app.util3;

public final class g_2 {
    private g_2() {
    }

    /** coerceIn(minimum, maximum) */
    public static float c(float value, float minimum, float maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    /** coerceIn(minimum, maximum) */
    public static int d(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }
}
