/* Stand-in: kotlin.collections.MapsKt (mapCapacity, plus) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapUtils {
    private MapUtils() {
    }

    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
