package app.validation;

import java.util.Set;

/**
 * A JSON object lacks keys that are required; the message names them.
 */
public final class MissingKeysException extends IllegalArgumentException {
    public final Set<String> missing;

    public MissingKeysException(Set<String> missing) {
        super("Missing required keys: " + missing);
        this.missing = missing;
    }

    /** The object holds a key outside the allowed set (CommonUtils.requireKeysIn). */
    public MissingKeysException() {
        super("JSON object holds keys outside the allowed set");
        this.missing = java.util.Collections.emptySet();
    }
}
