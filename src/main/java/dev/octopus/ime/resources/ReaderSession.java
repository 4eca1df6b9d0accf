/*
 * Pairs a reader with the epoch string it was opened under; both fields are final.
 */
package dev.octopus.ime.resources;

public final class ReaderSession {
   public final String epoch;
   public final SharedUcPhraseReader reader;

   public ReaderSession(String epoch, SharedUcPhraseReader reader) {
      this.epoch = epoch;
      this.reader = reader;
   }
}
