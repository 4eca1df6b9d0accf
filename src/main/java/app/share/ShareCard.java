package app.share;

import org.json.JSONObject;

/**
 * A WeChat mini-program card of a commerce result (a reconciliation statement or a sales
 * receipt): the card's fields and the store it is shared for.
 */
public final class ShareCard {
    private final JSONObject payload;
    private final String storeId;

    public ShareCard(JSONObject payload, String storeId) {
        this.payload = payload;
        this.storeId = storeId;
    }

    public final JSONObject payload() {
        return payload;
    }

    public final String storeId() {
        return storeId;
    }
}
