/* Stand-in for kotlin.collections.ArraysKt (with SetsKt.setOf) under its minified name; each member hands on to
   the real function. */
package xa;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class i_2 {
    private i_2() {
    }

    /** filterNotNull() */
    public static java.util.ArrayList P(Object[] items) {
        return (java.util.ArrayList) ArraysKt.filterNotNullTo(items, new java.util.ArrayList());
    }

    /** joinToString("") of the bytes, each one written by transform */
    public static String S(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", transform);
    }

    /** take(n) */
    public static List U(int n, Object[] items) {
        return ArraysKt.take(items, n);
    }

    /** toCollection(destination) */
    public static Collection V(Object[] items, Collection destination) {
        return ArraysKt.toCollection(items, destination);
    }

    /** toList() */
    public static List X(Object[] items) {
        return ArraysKt.toList(items);
    }

    /** setOf(vararg) */
    public static Set Y(Object... items) {
        return kotlin.collections.SetsKt.setOf(items);
    }
}
