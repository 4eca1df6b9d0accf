package app.phrases;

import android.os.Handler;
import android.os.Looper;

import app.galdezo.PhraseSnapshot;
import app.task.CustomerData;

/**
 * The phrase panel's session for one request: runs the reader and keeps what the panel shows.
 * Each load bumps the generation, so a result that arrives after a newer load, or after the
 * session stopped, is dropped. Results are applied on the main thread, then onChanged shows them.
 */
public final class CacheEntry {
    public final CustomerData request;
    public final jb.l_2 reader;
    public final jb.a_2 onChanged;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public long generation;
    public boolean stopped;
    public boolean running;
    public boolean pending;
    public PanelState state = new PanelState(null, null, null, 255);

    public CacheEntry(CustomerData request, jb.l_2 reader, jb.a_2 onChanged) {
        this.request = request;
        this.reader = reader;
        this.onChanged = onChanged;
    }

    public final boolean isValid(long expected) {
        return !stopped && generation == expected;
    }

    public final boolean isCurrent(long expected) {
        return isValid(expected);
    }

    /** Starts a read; the panel shows loading until its result arrives. */
    public final void load() {
        if (stopped) {
            return;
        }
        final long expected = ++generation;
        running = true;
        state = new PanelState(null, null, null, 255);
        onChanged.b();
        reader.a(new Delivery(this, expected));
    }

    final void deliver(long expected, LookupResult result) {
        if (!isValid(expected)) {
            return;
        }
        running = false;
        PhraseSnapshot snapshot = result.snapshot;
        if ("RELOADED".equals(result.status) && snapshot != null) {
            state = new PanelState(snapshot.phrasesIn(null), new PhraseLoader(snapshot, result.source), null, 233);
        } else {
            state = new PanelState(null, null, result.status == null ? "UNAVAILABLE" : result.status, 247);
        }
        onChanged.b();
    }

    /** The reader's callback: hands the result to the main thread. */
    static final class Delivery extends kb.j_2 implements jb.l_2, app.functions.Callback1 {
        final CacheEntry session;
        final long expected;

        Delivery(CacheEntry session, long expected) {
            super(1);
            this.session = session;
            this.expected = expected;
        }

        @Override
        public Object a(Object result) {
            LookupResult value = result instanceof LookupResult ? (LookupResult) result
                    : new LookupResult("UNAVAILABLE", null, null);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                session.deliver(expected, value);
            } else {
                session.mainHandler.post(() -> session.deliver(expected, value));
            }
            return wa.k_2.a;
        }
    }
}
