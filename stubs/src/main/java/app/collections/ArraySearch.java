/* Stand-in: kotlin.collections.ArraysKt.contains (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArraySearch {
    private ArraySearch() {
    }

    public static boolean contains(int value, int[] values) {
        return kotlin.collections.ArraysKt.contains(values, value);
    }
}
