/* Stand-in: kotlin.collections.ArraysKt (asList, listOfNotNull) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.List listOfNonNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }

    public static java.util.List asList(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }

    public static java.util.List filterNotNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }
}
