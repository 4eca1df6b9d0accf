/*
 * Unchecked exception that carries the fixed message PHRASE_CONFLICT and no cause.
 */
package app.galdezo;

public final class PhraseConflictException extends IllegalStateException {
    public PhraseConflictException() {
        super("PHRASE_CONFLICT");
    }
}
