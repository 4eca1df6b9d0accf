package app.galdezo;

/** Phrase sync failure: PHRASE_PENDING_STATE. */
public final class PendingStateException extends Exception {
    public PendingStateException() {
        super("PHRASE_PENDING_STATE");
    }
}
