package app.listeners;

/**
 * Receives the outcome of a cached lookup result check.
 */
public interface Listener {
}
