package dev.octopus.ime.resources;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a proposed group name of the personal cloud library. The request is
 * {owner, revision, groups: [{id, name, order}], editingId, proposed}. The name is trimmed of
 * white space and NFC-normalised; it is refused (null) when empty, longer than 20 code points, or
 * equal (NFKC, lower case) to the name of another group.
 */
public final class SharedPhraseNamePolicy {
    private SharedPhraseNamePolicy() {
    }

    public static String evaluate(byte[] request) {
        try {
            JSONObject json = new JSONObject(new String(request, StandardCharsets.UTF_8));
            String name = Normalizer.normalize(trim(json.getString("proposed")), Normalizer.Form.NFC);
            int length = name.codePointCount(0, name.length());
            if (length == 0 || length > 20) {
                return null;
            }
            String editingId = json.optString("editingId", "");
            String key = foldKey(name);
            JSONArray groups = json.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                if (!group.getString("id").equals(editingId) && foldKey(group.getString("name")).equals(key)) {
                    return null;
                }
            }
            return name;
        } catch (JSONException e) {
            return null;
        }
    }

    static String foldKey(String name) {
        return Normalizer.normalize(trim(name), Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
    }

    static String trim(String value) {
        int start = 0;
        int end = value.length();
        while (start < end) {
            int codePoint = value.codePointAt(start);
            if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint)) break;
            start += Character.charCount(codePoint);
        }
        while (end > start) {
            int codePoint = value.codePointBefore(end);
            if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint)) break;
            end -= Character.charCount(codePoint);
        }
        return value.substring(start, end);
    }
}
