/*
 * Checked exception with the fixed message PHRASE_CLOUD_UNAVAILABLE that also keeps a caller-given
 * reason string.
 */
package app.galdezo;

public final class PhraseCloudException extends Exception {
   public final String reason;

   public PhraseCloudException(String reason) {
      super("PHRASE_CLOUD_UNAVAILABLE");
      this.reason = reason;
   }
}
