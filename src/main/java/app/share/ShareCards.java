package app.share;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the share card of a statement or receipt from what the back end answered: the card
 * object it returned (title, path, url, mini-program user name, description) and the store,
 * taken from the answer or else from the account's scope.
 */
public final class ShareCards {
    private ShareCards() {
    }

    public static ShareCard fromStatement(JSONObject data, Map scope) throws JSONException {
        return build(data, scope, "\u5bf9\u8d26\u5355");
    }

    public static ShareCard fromReceipt(JSONObject data, Map scope) throws JSONException {
        return build(data, scope, "\u9500\u552e\u5355");
    }

    private static ShareCard build(JSONObject data, Map scope, String fallbackTitle) throws JSONException {
        JSONObject card = data.optJSONObject("card");
        if (card == null) {
            card = data;
        }
        String path = card.optString("path", "");
        if (path.isEmpty()) {
            throw new JSONException("card without path");
        }
        JSONObject payload = new JSONObject()
                .put("title", card.optString("title", fallbackTitle))
                .put("description", card.optString("description", card.optString("amount", "")))
                .put("path", path)
                .put("url", card.optString("url", ""))
                .put("userName", card.optString("userName", ""));
        Object store = data.opt("shopId");
        if (!(store instanceof String) && scope != null) {
            store = scope.get("shopId");
        }
        return new ShareCard(payload, store instanceof String ? (String) store : "");
    }
}
