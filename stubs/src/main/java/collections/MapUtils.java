/* Stand-in: kotlin.collections.MapsKt (mapOf, mapCapacity, plus, toMap, linkedMapOf, builder) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapUtils {
    private MapUtils() {
    }

    public static java.util.Map toMap(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static java.util.Map merge(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    public static java.util.LinkedHashMap ofPairs(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }

    /** createMapBuilder(): the builder buildMap fills, finished with build() */
    public static maps.EntryMap newBuilder() {
        return new maps.EntryMap();
    }

    public static java.util.LinkedHashMap mapOf(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }

    public static java.util.LinkedHashMap linkedMapOf(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }

    public static java.util.Map plusMap(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }
}
