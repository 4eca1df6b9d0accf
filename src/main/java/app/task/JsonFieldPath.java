/*
 * Walks a fixed list of (key, isArray) parts through nested JSON. extractValue follows object keys
 * to a single value and accepts no array part. collectValues expands array parts level by level
 * into a list, with a limit of 20000 on each array and on each level. Both report mismatched
 * shapes through Logger2 before returning null.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.state.Logger2;

/** Path through nested JSON objects; each part is a (key, isArray) pair. */
public final class JsonFieldPath {

    public final ArrayList parts;

    public JsonFieldPath(ArrayList parts) {
        super();
        this.parts = parts;
    }

    public final java.lang.Object extractValue(org.json.JSONObject source) {
        java.lang.Object current = source;
        for (java.lang.Object item : this.parts) {
            wa.d_2 part = (wa.d_2) item;
            java.lang.String key = (java.lang.String) part.a;
            boolean isArray = (Boolean) part.b;
            // extractValue accepts no array part: one fails the check, and the walk returns null.
            if (isArray) {
                Logger2.failCheck("Check failed.");
                return null;
            }
            // Example: parts a then b on {"a":{"b":5}} give 5. On {"a":3} the second step meets 3,
            // which is not an object, and gives null, as does a missing key. With no parts, the
            // source itself is returned.
            var currentObject = current instanceof org.json.JSONObject ? (org.json.JSONObject) current : null;
            if (currentObject == null) {
                current = null;
            } else {
                current = currentObject.opt(key);
            }

            if (current == null) {
                return null;
            }
        }

        // A JSON null at the end comes back as Java null, so callers see no difference between an
        // absent value and a null one.
        return current == org.json.JSONObject.NULL ? null : current;
    }

    public final java.util.List collectValues(org.json.JSONObject source) throws JSONException {
        List<java.lang.Object> elements = sc.a_2.w(source);

        for (java.lang.Object item : this.parts) {
            wa.d_2 part = (wa.d_2) item;
            java.lang.String key = (java.lang.String) part.a;
            boolean isArray = (Boolean) part.b;
            var nextSteps = new java.util.ArrayList<java.lang.Object>();
            for (var current : elements) {
                // Every element a part is applied to must be a JSON object, so only the last part
                // may yield other kinds of values.
                if (!(current instanceof org.json.JSONObject)) {
                    Logger2.failRequirement("SNAPSHOT_PATH");
                    return null;
                }

                var value = ((org.json.JSONObject) current).opt(key);
                java.util.List selected;
                if (value == null || value == org.json.JSONObject.NULL) {
                    selected = xa.t_2.a;
                } else if (!isArray) {
                    selected = sc.a_2.w(value);
                } else {
                    if (!(value instanceof org.json.JSONArray)) {
                        Logger2.failRequirement("SNAPSHOT_PATH");
                        return null;
                    }

                    var array = (org.json.JSONArray) value;
                    // Arrays with more than 20000 entries fail before any copying; JSON nulls
                    // inside an array are dropped afterwards.
                    if (array.length() > 20000) {
                        Logger2.failRequirement("SNAPSHOT_PATH");
                        return null;
                    }

                    mb.a_2 indexRange = x.g_2.G(0, array.length());
                    var mapped = new ArrayList<java.lang.Object>(xa.m_2.X(indexRange, 10));
                    mb.b_2 range = (mb.b_2) indexRange.iterator();
                    while (range.c) {
                        mapped.add(array.get(range.nextInt()));
                    }
                    var filtered = new java.util.ArrayList<java.lang.Object>();
                    for (var element : mapped) {
                        if (element != org.json.JSONObject.NULL) filtered.add(element);
                    }

                    selected = filtered;
                }

                xa.r_2.Y((java.lang.Iterable) selected, nextSteps);
            }
            // The limit also holds per level: ten arrays of 5000 entries each pass one by one, but
            // together they give 50000 and fail.
            if (nextSteps.size() > 20000) {
                Logger2.failRequirement("SNAPSHOT_PATH");
                return null;
            }
            elements = nextSteps;
        }
        return elements;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof JsonFieldPath) {
                JsonFieldPath other = (JsonFieldPath) o;
                if (parts.equals(other.parts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return parts.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        return "JsonFieldPath(parts=" + parts + ")";
    }
}
