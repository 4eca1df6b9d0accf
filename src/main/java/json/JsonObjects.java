package json;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds a JSONObject from one key and value. */
public final class JsonObjects {
    private JsonObjects() {
    }

    public static JSONObject of(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value);
    }
}
