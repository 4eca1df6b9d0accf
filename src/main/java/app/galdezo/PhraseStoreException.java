package app.galdezo;

/** Phrase sync failure: PHRASE_STORE. */
public final class PhraseStoreException extends Exception {
    public PhraseStoreException() {
        super("PHRASE_STORE");
    }
}
