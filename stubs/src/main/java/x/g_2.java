/* Stand-in for kotlin.ranges.RangesKt (until, coerceIn) under its minified name; the minifier merged two more
   helpers into it: b(source) closes a data source without throwing (media3 DataSourceUtil.closeQuietly) and
   t(code) is the app's AppUtils.toLookupError. */
package x;

public final class g_2 {
    private g_2() {
    }

    /** until(to) */
    public static mb.c_2 G(int from, int to) {
        if (to <= Integer.MIN_VALUE) {
            return new mb.c_2(1, 0, 1);
        }
        return new mb.c_2(from, to - 1, 1);
    }

    /** coerceIn(minimum, maximum) */
    public static float c(float value, float minimum, float maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    /** coerceIn(minimum, maximum) */
    public static int d(int value, int minimum, int maximum) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
    }

    /** closes source, ignoring a failure to close */
    public static void b(Object source) {
        if (!(source instanceof AutoCloseable)) {
            return;
        }
        try {
            ((AutoCloseable) source).close();
        } catch (Exception ignored) {
            // closing is best effort
        }
    }

    /** the lookup error of a back-end error code */
    public static app.keyboard.AccessState t(String code) {
        return app.util3.AppUtils.toLookupError(code);
    }
}
