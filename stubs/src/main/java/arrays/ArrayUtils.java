/* Stand-in: kotlin.collections.ArraysKt (toSet) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package arrays;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.Set toSet(Object[] items) {
        return kotlin.collections.ArraysKt.toSet(items);
    }
}
