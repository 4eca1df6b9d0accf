package app.ime.session;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The claim on one editor write: the engine lets a committing snapshot through only once this
 * claim is taken, and the write is acknowledged (committed or rolled back) through it. id is the
 * engine session token the write belongs to, sequence the snapshot revision; accepted turns true
 * once the editor took the text.
 */
public final class SaleRecord {
    public final long id;
    public final long msimeSessionId;
    public final long sequence;
    public final long token;
    public final AtomicBoolean accepted = new AtomicBoolean(false);

    public SaleRecord(long id, long msimeSessionId, long sequence, long token) {
        this.id = id;
        this.msimeSessionId = msimeSessionId;
        this.sequence = sequence;
        this.token = token;
    }
}
