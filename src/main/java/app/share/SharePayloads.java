package app.share;

import android.content.Context;

import app.dalberel.ShareKind;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload a card is shared with: a mini-program message to a WeChat chat (session), with the
 * card's title, description, path and URL, and the raw resource of the card kind's thumbnail.
 */
public final class SharePayloads {
    private SharePayloads() {
    }

    public static JSONObject build(Context context, JSONObject card, ShareKind kind) throws JSONException {
        return new JSONObject()
                .put("kind", "miniProgram")
                .put("target", "session")
                .put("title", card.optString("title"))
                .put("description", card.optString("description"))
                .put("path", card.getString("path"))
                .put("url", card.optString("url"))
                .put("userName", card.optString("userName"))
                .put("thumbResource", context.getResources().getResourceEntryName(kind.rawResId));
    }
}
