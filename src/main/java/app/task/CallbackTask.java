package app.task;

import app.customer.CacheKey;
import app.customer.SaleDocumentsView;
import app.lookup.LookupSession;
import app.octopus.DraftState;

import kotlin.jvm.functions.Function1;

/**
 * One Runnable posted on the main thread, picked by kind: 0 runs the deferred lookup of a
 * keyboard draft query (ControllerTask posts it 350 ms after an edit), 1 restores the scroll
 * offset of the sales document view after a render, 2 times out a product lookup request of a
 * LookupSession (posted 65 s after the request is sent).
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object owner;
    /** Kind 0: the draft revision; kind 1: the render generation; kind 2: the request id. */
    public final long serial;
    /** Kind 0: the query; kind 1: the scroll key; kind 2: the timeout callback. */
    public final Object value;

    public CallbackTask(CustomerData session, long revision, String query, int kind) {
        this.kind = kind;
        this.owner = session;
        this.serial = revision;
        this.value = query;
    }

    public CallbackTask(SaleDocumentsView view, CacheKey key, long generation, int kind) {
        this.kind = kind;
        this.owner = view;
        this.serial = generation;
        this.value = key;
    }

    public CallbackTask(LookupSession session, long requestId, Object onTimeout) {
        this.kind = 2;
        this.owner = session;
        this.serial = requestId;
        this.value = onTimeout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CustomerData session = (CustomerData) this.owner;
                if (session.callbackTask != this) {
                    return;
                }
                session.callbackTask = null;
                DraftState state = session.state;
                // Only the revision it was posted for runs, and only while no draft holds the
                // query and the text can still be looked up.
                if (!session.guard.isAlive() || session.draft != null || state.revision != this.serial || !state.ready
                        || !state.query.equals(this.value)) {
                    return;
                }
                try {
                    Object listener = session.resizeListener;
                    if (listener != null) {
                        ((Function1) listener).invoke(state.query);
                    }
                } catch (Exception | LinkageError e) {
                    session.lookupDispatcher.failSession(session);
                }
                return;
            }
            case 1: {
                SaleDocumentsView view = (SaleDocumentsView) this.owner;
                // A later render posts its own restore; this one is then dropped.
                if (view.generation != this.serial) {
                    return;
                }
                Object offset = view.scrollPositions.get(this.value);
                view.scrollView.scrollTo(0, offset instanceof Integer ? (Integer) offset : 0);
                view.restoringScroll = false;
                return;
            }
            default: {
                LookupSession session = (LookupSession) this.owner;
                if (session.timeoutTask != this) {
                    return;
                }
                session.timeoutTask = null;
                // A request that was answered, reset or superseded in the meantime is not timed out.
                if (!session.isCurrent(this.serial)) {
                    return;
                }
                session.pending = false;
                // The same code a back end that cannot be reached gives.
                ((Function1) this.value).invoke("LOOKUP_UPSTREAM_UNAVAILABLE");
            }
        }
    }
}
