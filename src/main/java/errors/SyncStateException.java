package errors;

/**
 * Phrase sync found the stored revision changed under it (reason 0) and gave up after its retry
 * rounds.
 */
public final class SyncStateException extends Exception {
    public final int reason;

    public SyncStateException(int reason) {
        super("phrase sync state changed (" + reason + ")");
        this.reason = reason;
    }
}
