/* Stand-in for kotlin.collections.MapsKt under its minified name; each member hands on to the real function
   (the Pair arguments are this code's Pair, wa.d_2). */
package xa;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class x_2 {
    private x_2() {
    }

    /** createMapBuilder(): buildMap's builder, finished with b() */
    public static ya.MapBuilder I() {
        return new ya.MapBuilder();
    }

    /** getValue(key) */
    public static Object J(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }

    /** mapCapacity(expectedSize) */
    public static int L(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** mapOf(vararg pairs) */
    public static Map M(wa.d_2... pairs) {
        if (pairs.length == 0) {
            return MapsKt.emptyMap();
        }
        return N(pairs);
    }

    /** linkedMapOf / mutableMapOf(vararg pairs) */
    public static LinkedHashMap N(wa.d_2... pairs) {
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.length));
        for (wa.d_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    /** toMap() */
    public static Map O(Map map) {
        return MapsKt.toMap(map);
    }

    /** plus(map); the stdlib builds it as a LinkedHashMap, the type the code reads it as */
    public static java.util.LinkedHashMap P(Map map, Map other) {
        return (java.util.LinkedHashMap) MapsKt.plus(map, other);
    }

    /** plus(pair) */
    public static Map Q(Map map, wa.d_2 pair) {
        if (map.isEmpty()) {
            return MapsKt.mapOf(new kotlin.Pair(pair.a, pair.b));
        }
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.a, pair.b);
        return result;
    }

    /** toMap() of an Iterable of pairs */
    public static Map S(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : pairs) {
            wa.d_2 pair = (wa.d_2) item;
            map.put(pair.a, pair.b);
        }
        return MapsKt.toMap(map);
    }

    /** toMap() */
    public static Map T(Map map) {
        return MapsKt.toMap(map);
    }

    /** toMutableMap() */
    public static LinkedHashMap U(Map map) {
        return new LinkedHashMap(map);
    }
}
