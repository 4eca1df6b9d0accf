package app.galdezo;

/** Phrase sync failure: PHRASE_SYNC_CONFLICT. */
public final class SyncConflictException extends Exception {
    public SyncConflictException() {
        super("PHRASE_SYNC_CONFLICT");
    }
}
