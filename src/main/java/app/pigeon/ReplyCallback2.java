/*
 * Counterpart of ReplyCallback for the dispatcher's other asynchronous operations: it fills the
 * shared map and sends it through reply, storing the described error under "error" whatever the
 * mode.
 */
package app.pigeon;

import app.channel.UnmatchedBranch;
import app.keyboard.KeyboardPanel;
import app.registry.StringLookup;
import app.analysis.DebugFlags;

import java.util.HashMap;

public final class ReplyCallback2 {
    public final int mode;
    public final KeyboardPanel reply;
    public final HashMap replyMap;

    public ReplyCallback2(HashMap hashMap, KeyboardPanel reply, int mode) {
        this.mode = mode;
        this.replyMap = hashMap;
        this.reply = reply;
    }

    /**
     * The mode is ignored here; each branch does the same thing.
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
     * Mode 0 casts to ResultPayload and mode 1 to StringLookup; any other mode discards the value
     * and sends a null result, so success there carries no data. A mismatched type throws
     * ClassCastException and nothing is sent.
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
                StringLookup result = (StringLookup) reply;
                HashMap hashMap = this.replyMap;
                hashMap.put("result", result);
                this.reply.onResult(hashMap);
                break;
            }
            default: {
                HashMap hashMap = this.replyMap;
                hashMap.put("result", null);
                this.reply.onResult(hashMap);
                break;
            }
        }
    }
}
