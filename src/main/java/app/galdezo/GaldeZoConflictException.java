/*
 * Checked exception whose message is the fixed code PHRASE_SYNC_CONFLICT.
 */
package app.galdezo;

public final class GaldeZoConflictException extends Exception {
   public GaldeZoConflictException() {
      super("PHRASE_SYNC_CONFLICT");
   }
}
