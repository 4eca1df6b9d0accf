/*
 * Checked signal that an effect was skipped; perform returns 1 for some effects.
 */
package app.galdezo;

public final class SyncSkippedException extends Exception {
}
