/* Stand-in: kotlin.collections.ArraysKt.filterNotNull / listOfNotNull (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayItems {
    private ArrayItems() {
    }

    public static java.util.List nonNull(Object[] items) {
        return kotlin.collections.ArraysKt.filterNotNull(items);
    }
}
