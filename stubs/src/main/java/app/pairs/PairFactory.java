/* Stand-in: kotlin.TuplesKt.to (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.pairs;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PairFactory {
    private PairFactory() {
    }

    /** first to second: the Pair under its minified name. */
    public static wa.d_2 of(Object first, Object second) {
        return new wa.d_2(first, second);
    }
}
