/* Stand-in: kotlin.collections.MapsKt (getValue, builder) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collection;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapUtils {
    private MapUtils() {
    }

    public static Object getValue(java.util.Map map, Object key) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    public static app.builders.MapBuilder newMapBuilder() {
        return new app.builders.MapBuilder();
    }
}
