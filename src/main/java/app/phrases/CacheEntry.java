package app.phrases;

import app.task.CustomerData;

/**
 * The phrase panel's session for one request (the callers also read it as PhraseSession,
 * LookupState, PanelStore and PanelSession): runs the reader and keeps what the panel shows.
 * Each load or insert bumps the generation, so a result that arrives after a newer one, or after
 * the session closed, is dropped (CaseLambda kind 1 applies a read, CustomerLookupFunction kind 3
 * an insert outcome). pending is set while an insert runs.
 */
public final class CacheEntry {
    /** The reader under the name the insert path calls: hands a callback one fresh read. */
    public interface Reader {
        void execute(jb.l_2 callback);
    }

    public final CustomerData request;
    public final CustomerData customerData;
    /** The session itself and the request's lifecycle, under the names the insert path reads. */
    public final CacheEntry fetcher = this;
    public final CustomerData.Lifecycle gate;
    public final jb.l_2 reader;
    public final Reader executor;
    /** Shows the session's new state; also read as ticker, observer, listener and visibility. */
    public final VisibilityCheck onChanged;
    public final VisibilityCheck ticker;
    public final VisibilityCheck observer;
    public final VisibilityCheck visibility;
    public final VisibilityCheck listener;
    public long generation;
    public boolean closed;
    public boolean pending;
    public PanelState panel = new PanelState(null, null, null, 255);

    public CacheEntry(CustomerData request, jb.l_2 reader, VisibilityCheck onChanged) {
        this.request = this.customerData = request;
        this.gate = request.lifecycle;
        this.reader = reader;
        this.executor = reader::a;
        this.onChanged = this.ticker = this.observer = this.visibility = this.listener = onChanged;
    }

    public final boolean isValid(long expected) {
        return !closed && generation == expected;
    }

    public final boolean isCurrent(long expected) {
        return isValid(expected);
    }

    /** Starts a read; the panel shows loading until its result arrives. */
    public final void load() {
        if (closed) {
            return;
        }
        final long expected = ++generation;
        pending = false;
        panel = new PanelState(null, null, null, 255);
        onChanged.apply();
        reader.a(new app.customer.CaseLambda(1, expected, this));
    }
}
