/*
 * Checked exception whose message is the fixed code PHRASE_SYNC_CLAIM_MISMATCH.
 */
package app.galdezo;

/** Phrase sync failure: PHRASE_SYNC_CLAIM_MISMATCH. */
public final class ClaimMismatchException extends Exception {
    public ClaimMismatchException() {
        super("PHRASE_SYNC_CLAIM_MISMATCH");
    }
}
