/* Stand-in: kotlin.TuplesKt.to (only the members the code calls; each hands on to the Kotlin library where it has the function). */
package app.pairs;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PairFactory {
    private PairFactory() {
    }

    public static java.util.List of(Object... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
