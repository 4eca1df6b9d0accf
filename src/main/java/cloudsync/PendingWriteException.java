package cloudsync;

/** The pending sync record was replaced by another writer while this one was writing. */
public final class PendingWriteException extends Exception {
    public final int kind;

    public PendingWriteException(int kind) {
        super("PHRASE_SYNC_PENDING_WRITE");
        this.kind = kind;
    }
}
