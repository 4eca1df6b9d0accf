/* Stand-in: kotlin.collections.ArraysKt (toArrayList? = arrayListOf, toHex = joinToString) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static java.util.ArrayList toArrayList(Object... items) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.toCollection(items, new java.util.ArrayList());
    }

    public static String toHex(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return xa.i_2.S(bytes, transform);
    }
}
