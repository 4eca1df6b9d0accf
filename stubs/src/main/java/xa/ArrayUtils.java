/* Stand-in: kotlin.collections.ArraysKt (asList) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.List asList(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }
}
