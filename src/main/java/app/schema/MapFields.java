package app.schema;

import java.util.Map;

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
}
