/* Stand-in: kotlin.collections.MapsKt (mapCapacity, toMap) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collect;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapUtils {
    private MapUtils() {
    }

    public static int capacityFor(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static java.util.Map readOnlyCopy(java.util.Map map) {
        return kotlin.collections.MapsKt.toMap(map);
    }
}
