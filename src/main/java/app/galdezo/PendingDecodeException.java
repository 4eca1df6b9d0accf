package app.galdezo;

/** Phrase sync failure: PHRASE_PENDING_DECODE. */
public final class PendingDecodeException extends Exception {
    public PendingDecodeException() {
        super("PHRASE_PENDING_DECODE");
    }
}
