/*
 * Looks up a string by key, returning the given default when the key has no value.
 */
package app.registry;

public interface StringLookup {
    public abstract String getString(String key, String defaultValue);
}
