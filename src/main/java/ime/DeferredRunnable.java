package ime;

import android.os.Bundle;

import app.galdezo.LocalPhraseClient;
import app.galdezo.PhraseWire;
import app.galdezo.StatusListener;
import app.galdezo.TaskRunnable;

import syncresult.PhraseResult;

/**
 * Kind 3: one operation of the local phrase client, run on its executor. It reads the phrases
 * through the provider's "read" call and posts the outcome to the main thread, where TaskRunnable
 * drops it if the client has moved on to a newer operation in the meantime.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final LocalPhraseClient client;
    public final long version;
    public final StatusListener listener;

    public DeferredRunnable(LocalPhraseClient client, long version, StatusListener listener, int kind) {
        this.kind = kind;
        this.client = client;
        this.version = version;
        this.listener = listener;
    }

    @Override
    public void run() {
        PhraseResult result;
        Boolean cloudMode = null;
        try {
            Bundle reply = client.context.getContentResolver().call(client.uri, "read", null, null);
            if (reply != null && reply.containsKey("cloudMode")) {
                cloudMode = reply.getBoolean("cloudMode");
            }
            Bundle status = reply == null ? null : new Bundle(reply);
            if (status != null) {
                // The reply adds these fields to every status; the wire decoder knows only the
                // status and the snapshot.
                status.remove("selectionToken");
                status.remove("syncState");
                status.remove("syncMessage");
                status.remove("cloudMode");
            }
            result = PhraseWire.decodeStatus(status);
        } catch (RuntimeException e) {
            result = new PhraseResult(6, null, 6);
        }
        client.mainHandler.post(new TaskRunnable(client, version, result, "read", null, cloudMode, listener));
    }
}
