/* Stand-in: kotlin.TuplesKt.to (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.pairs;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PairFactory {
    private PairFactory() {
    }

    public static <T> java.util.List<T> of(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
