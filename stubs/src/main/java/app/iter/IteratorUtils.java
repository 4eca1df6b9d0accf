/* Stand-in: kotlin.collections.CollectionsKt.asIterable (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.iter;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static Iterable toIterable(java.util.Iterator iterator) {
        return () -> iterator;
    }
}
