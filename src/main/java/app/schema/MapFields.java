package app.schema;

import java.util.Map;
import java.util.Set;

/**
 * Reads fields of an extension descriptor's map.
 */
public final class MapFields {
    private MapFields() {
    }

    /** The non-empty string under key; a missing or blank value is an invalid descriptor. */
    public static String required(String key, Map map) {
        Object value = map.get(key);
        if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
            throw new IllegalArgumentException("Missing required field: " + key);
        }
        return (String) value;
    }

    /**
     * Whether the map uses the optional group of keys (any of them is there); the group's fields are
     * then read with required, which rejects a group that is only partly there.
     */
    public static boolean hasGroup(Map map, Set keys) {
        for (Object key : keys) {
            if (map.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
