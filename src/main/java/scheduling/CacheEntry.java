package scheduling;

import app.lookup.LookupHandler;

/**
 * The timeout of one LookupHandler request, posted on the main thread when the request is sent
 * (kind 2, after 65 seconds) and removed again when its response arrives or the next request
 * cancels it. When it fires while its request is still the current one, the request is cancelled,
 * so a late reply is dropped and the session can take the next request.
 */
public final class CacheEntry implements Runnable {
    public final int kind;
    public final long requestId;
    public final LookupHandler handler;

    public CacheEntry(int kind, long requestId, LookupHandler handler) {
        this.kind = kind;
        this.requestId = requestId;
        this.handler = handler;
    }

    @Override
    public final void run() {
        LookupHandler lookupHandler = this.handler;
        if (lookupHandler.timeoutTask != this) {
            return;
        }
        lookupHandler.timeoutTask = null;
        if (LookupHandler.isCurrent(lookupHandler, this.requestId)) {
            lookupHandler.cancel();
        }
    }
}
