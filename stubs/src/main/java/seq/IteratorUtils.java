/* Stand-in: kotlin.collections.CollectionsKt.asIterable (Iterator) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package seq;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static Iterable asIterable(java.util.Iterator iterator) {
        return () -> iterator;
    }
}
