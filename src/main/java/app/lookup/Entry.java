package app.lookup;

/**
 * A lookup result cached by its id.
 */
public final class Entry {
}
