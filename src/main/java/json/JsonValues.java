package json;

import org.json.JSONObject;

/** Reads plain values out of parsed JSON (the user centre's tenant list rows and counts). */
public final class JsonValues {
    private JsonValues() {
    }

    /**
     * A JSON number, or a string holding one, as a long. Anything else (absent, null, text) gives
     * -1, which no row count matches.
     */
    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return -1L;
            }
        }
        return -1L;
    }

    /** JSON null (JSONObject.NULL) as Java null; every other value unchanged. */
    public static Object unwrap(Object value) {
        return value == null || JSONObject.NULL.equals(value) ? null : value;
    }
}
