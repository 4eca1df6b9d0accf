package action;

import app.analysis.CodecFactory;

/**
 * A share-card result: the kind of card (1, a WeChat mini-program card), the shop it belongs to and
 * the card JSON. The identity flow also completes its futures with this type, reading the
 * authorization scope from codec and state.
 */
public final class ActionButton {
    public final int kind;
    public final String shopId;
    public final String payload;
    public CodecFactory codec;
    public CodecFactory state;

    public ActionButton(int kind, String shopId, String payload) {
        this.kind = kind;
        this.shopId = shopId;
        this.payload = payload;
    }

    public ActionButton(CodecFactory codec, CodecFactory state) {
        this.kind = 0;
        this.shopId = null;
        this.payload = null;
        this.codec = codec;
        this.state = state;
    }
}
