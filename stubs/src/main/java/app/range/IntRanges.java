/* Stand-in: kotlin.ranges.RangesKt.until (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.range;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IntRanges {
    private IntRanges() {
    }

    public static mb.c_2 upTo(int from, int to) {
        return x.g_2.G(from, to);
    }
}
