/* Stand-in: kotlin.collections.SetsKt.setOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.Set setOf(Object... items) {
        return kotlin.collections.SetsKt.setOf(items);
    }
}
