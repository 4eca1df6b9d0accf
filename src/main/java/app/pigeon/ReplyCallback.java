/*
 * Completes a pending asynchronous reply by filling the map shared with the dispatcher and sending
 * it through reply. onError stores the described error under "error", and onSuccess casts the
 * value by mode and stores it under "result". Each call sends the map again, and calling both on
 * one instance leaves both keys in it.
 */
package app.pigeon;

import app.channel.UnmatchedBranch;
import app.keyboard.KeyboardPanel;
import app.analysis.DebugFlags;

import java.util.HashMap;

public final class ReplyCallback {
    public final int mode;
    public final KeyboardPanel reply;
    public final HashMap replyMap;

    public ReplyCallback(HashMap hashMap, KeyboardPanel reply, int mode) {
        this.mode = mode;
        this.replyMap = hashMap;
        this.reply = reply;
    }

    /**
     * All three branches do the same thing; the mode only matters in onSuccess.
     */
    public final void onError(UnmatchedBranch error) {
        switch (this.mode) {
            case 0: {
                HashMap wrapped = DebugFlags.describe(error);
                HashMap hashMap = this.replyMap;
                hashMap.put("error", wrapped);
                this.reply.onResult(hashMap);
                break;
            }
            case 1: {
                HashMap wrapped = DebugFlags.describe(error);
                HashMap hashMap = this.replyMap;
                hashMap.put("error", wrapped);
                this.reply.onResult(hashMap);
                break;
            }
            default: {
                HashMap wrapped = DebugFlags.describe(error);
                HashMap hashMap = this.replyMap;
                hashMap.put("error", wrapped);
                this.reply.onResult(hashMap);
                break;
            }
        }
    }

    /**
     * Modes 0 and 1 expect a ResultPayload and any other mode a SessionInfo; a value of another
     * type throws ClassCastException before anything is sent, while null passes the cast and is
     * sent as a null result.
     */
    public final void onSuccess(Object reply) {
        switch (this.mode) {
            case 0: {
                ResultPayload payload = (ResultPayload) reply;
                HashMap hashMap = this.replyMap;
                hashMap.put("result", payload);
                this.reply.onResult(hashMap);
                break;
            }
            case 1: {
                ResultPayload payload = (ResultPayload) reply;
                HashMap hashMap = this.replyMap;
                hashMap.put("result", payload);
                this.reply.onResult(hashMap);
                break;
            }
            default: {
                SessionInfo info = (SessionInfo) reply;
                HashMap hashMap = this.replyMap;
                hashMap.put("result", info);
                this.reply.onResult(hashMap);
                break;
            }
        }
    }
}
