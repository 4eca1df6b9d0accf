/*
 * Checked signal that the store is inactive; perform records it as a failure.
 */
package app.galdezo;

public final class SyncUnavailableException extends Exception {
}
