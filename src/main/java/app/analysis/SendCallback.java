package app.analysis;

import com.tencent.mm.opensdk.openapi.SendReqCallback;

import org.json.JSONArray;

import dev.octopus.ime.dalberel.AlbumShareActivity;

/**
 * The WeChat send callback of one card of an album share (lambda kind 7): on the main thread, a card
 * WeChat took moves the share on to the next card and waits for the user's return from WeChat; a card
 * that could not be sent ends the share as failed. Nothing happens once the activity is no longer
 * active.
 */
public final class SendCallback implements SendReqCallback {
    public final int kind;
    private final AlbumShareActivity activity;
    private final JSONArray cards;

    public SendCallback(int kind, AlbumShareActivity activity, JSONArray cards) {
        this.kind = kind;
        this.activity = activity;
        this.cards = cards;
    }

    @Override
    public void onSendFinish(boolean sent) {
        activity.mainHandler.post(() -> {
            if (!activity.active) {
                return;
            }
            if (!sent) {
                activity.finishShare(false, false);
                return;
            }
            if (activity.cardIndex < cards.length()) {
                activity.cardIndex++;
            }
            activity.awaitingReturn = true;
        });
    }
}
