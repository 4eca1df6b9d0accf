/* Stand-in: kotlin.collections.MapsKt (mapOf, toMap, plus) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapUtils {
    private MapUtils() {
    }

    public static java.util.Map toMap(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }

    /** toMap(Iterable<Pair>): a LinkedHashMap in iteration order; a later pair wins a repeated key. */
    public static java.util.Map toMap(Iterable pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (Object pair : pairs) {
            if (pair instanceof wa.d_2) {
                map.put(((wa.d_2) pair).a, ((wa.d_2) pair).b);
            } else {
                map.put(((kotlin.Pair) pair).getFirst(), ((kotlin.Pair) pair).getSecond());
            }
        }
        return map;
    }

    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    public static java.util.LinkedHashMap mapOf(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }
}
