/* Stand-in: kotlin.collections.ArraysKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArraysKt {
    private ArraysKt() {
    }

    public static java.util.List asList(Object[] items) {
        return kotlin.collections.ArraysKt.asList(items);
    }
}
