package app.analysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back-end reply parse step of SdkHelper.parseApiResponse (lambda kind 12): the body as a JSON
 * object. A body that is not a JSON object throws, which the caller reports as a bad response.
 */
public final class ApiCall implements jb.a_2 {
    public final int kind;
    public final String json;

    public ApiCall(int kind, String json) {
        this.kind = kind;
        this.json = json;
    }

    @Override
    public Object b() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
