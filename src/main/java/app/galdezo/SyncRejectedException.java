/*
 * Checked signal that an effect was rejected; perform maps it to 3 for effect 4.
 */
package app.galdezo;

public final class SyncRejectedException extends Exception {
}
