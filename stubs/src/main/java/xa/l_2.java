/* Stand-in for kotlin.collections.CollectionsKt (__CollectionsKt) under its minified name; each member hands on
   to the real function. */
package xa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class l_2 {
    private l_2() {
    }

    /** indices */
    public static mb.c_2 P(Collection items) {
        return new mb.c_2(0, items.size() - 1, 1);
    }

    /** lastIndex */
    public static int Q(List items) {
        return CollectionsKt.getLastIndex(items);
    }

    /** listOf(vararg) */
    public static List R(Object... items) {
        return CollectionsKt.listOf(items);
    }

    /** listOf(element) */
    public static List S(Object item) {
        return CollectionsKt.listOf(item);
    }

    /** mutableListOf(vararg) */
    public static ArrayList T(Object... items) {
        return (ArrayList) CollectionsKt.mutableListOf(items);
    }

    /** throwCountOverflow() */
    public static void V() {
        CollectionsKt.throwCountOverflow();
    }

    /** throwIndexOverflow() */
    public static void W() {
        CollectionsKt.throwIndexOverflow();
    }
}
