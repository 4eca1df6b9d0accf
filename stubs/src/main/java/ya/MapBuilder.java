/* Stand-in for kotlin.collections.builders.MapBuilder (buildMap { }) under a renamed name; b() is build(). */
package ya;

public class MapBuilder extends java.util.LinkedHashMap {
    public MapBuilder() {
    }

    /** build(): the finished read-only map */
    public java.util.Map b() {
        return java.util.Collections.unmodifiableMap(this);
    }
}
