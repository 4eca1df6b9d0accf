/*
 * Pairs a JSON payload with a callback Action. The callback is stored as a FunctionBase, so the
 * Action passed in must also be one or the constructor's cast throws.
 */
package app.lookup;

import functions.Action;
import kotlin.jvm.internal.FunctionBase;

import org.json.JSONObject;

public final class LookupResult {

    public final JSONObject json;
    public final FunctionBase callback;

    public LookupResult(JSONObject json, Action callback) {
        this.json = json;
        this.callback = (FunctionBase) callback;
    }

    public final Action getCallback() {
        return (Action) callback;
    }
}
