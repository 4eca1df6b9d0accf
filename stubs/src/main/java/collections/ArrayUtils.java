/* Stand-in: kotlin.collections.ArraysKt (toList, asList, toSet, copyOfRange, joinToString, contains) + SetsKt.setOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.List filterNotNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }

    public static java.util.Set asSet(Object... items) {
        return kotlin.collections.SetsKt.setOf(items);
    }

    public static java.util.Set setOf(Object... items) {
        return kotlin.collections.SetsKt.setOf(items);
    }

    public static boolean contains(int value, int[] values) {
        return kotlin.collections.ArraysKt.contains(values, value);
    }

    public static java.util.ArrayList toArrayList(Object... items) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.toCollection(items, new java.util.ArrayList());
    }

    public static java.util.List asList(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }

    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return java.util.Arrays.copyOfRange(bytes, from, to);
    }

    public static String join(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return xa.i_2.S(bytes, transform);
    }

    public static java.util.List toList(Object[] items) {
        return kotlin.collections.ArraysKt.toList(items);
    }

    public static String joinToString(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return xa.i_2.S(bytes, transform);
    }
}
