/* Stand-in: kotlin.ranges.RangesKt.until (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.util3;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RangesKt {
    private RangesKt() {
    }

    public static mb.c_2 until(int from, int to) {
        return x.g_2.G(from, to);
    }
}
