/* Stand-in: kotlin.collections.ArraysKt / SetsKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.Set setOf(Object... items) {
        return kotlin.collections.SetsKt.setOf(items);
    }

    public static java.util.ArrayList toArrayList(Object... items) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.toCollection(items, new java.util.ArrayList());
    }

    public static java.util.List listOfNotNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }

    public static java.util.Set toSet(Object[] items) {
        return kotlin.collections.ArraysKt.toSet(items);
    }

    public static boolean contains(int value, int[] values) {
        return kotlin.collections.ArraysKt.contains(values, value);
    }
}
