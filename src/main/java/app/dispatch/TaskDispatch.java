package app.dispatch;

import app.galdezo.PhraseSnapshot;
import app.galdezo.StatusListener;
import app.phrases.LookupResult;

/**
 * The status listener the local phrase panel's reader hands to LocalPhraseClient.runOperation
 * (kind 26): the client's status code becomes the status name of a phrase read, with the snapshot
 * it produced, for the reader's callback.
 */
public final class TaskDispatch implements StatusListener {
    public final int kind;
    public final jb.l_2 callback;

    public TaskDispatch(int kind, jb.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onStatus(int status, PhraseSnapshot phrases) {
        String name;
        switch (status) {
            case 1: name = "SAVED"; break;
            case 2: name = "RELOADED"; break;
            case 3: name = "CONFLICT"; break;
            case 4: name = "FAILED"; break;
            case 5: name = "INVALID"; break;
            case 6: name = "BUSY"; break;
            case 8: name = "CLOSED"; break;
            default: name = "UNKNOWN"; break;
        }
        callback.a(new LookupResult(name, phrases, null));
    }
}
