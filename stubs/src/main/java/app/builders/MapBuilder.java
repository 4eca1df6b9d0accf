/* Stand-in for kotlin.collections.builders.MapBuilder (buildMap { }) under a renamed name. */
package app.builders;

public class MapBuilder extends java.util.LinkedHashMap {
    public MapBuilder() {
    }

    /** build(): this map, finished */
    public MapBuilder build() {
        return this;
    }
}
