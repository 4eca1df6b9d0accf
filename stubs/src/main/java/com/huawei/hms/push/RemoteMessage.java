// Stand-in for the Huawei HMS Push Kit data message: the payload string, read as a JSON object for
// the map form.
package com.huawei.hms.push;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    /** The payload's top-level JSON members as strings; null when the payload is not a JSON object. */
    public Map<String, String> getDataOfMap() {
        if (data == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
