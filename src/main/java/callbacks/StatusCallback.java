package callbacks;

import app.galdezo.PhraseSnapshot;
import app.galdezo.StatusListener;

/**
 * The listener of the local phrase client's own refresh (kind 18): the client keeps the result
 * and tells its listeners itself, so nothing more is done with the status here.
 */
public final class StatusCallback implements StatusListener {
    public final int kind;

    public StatusCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStatus(int status, PhraseSnapshot phrases) {
    }
}
