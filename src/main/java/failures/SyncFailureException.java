package failures;

/** A phrase cloud sync round that the shared phrase model reported as failed. */
public final class SyncFailureException extends Exception {
    public final int kind;

    public SyncFailureException(int kind) {
        super("PHRASE_SYNC_FAILED");
        this.kind = kind;
    }
}
