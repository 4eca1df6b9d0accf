package util;

import java.util.UUID;

/**
 * Id helpers.
 */
public final class Strings {
    private Strings() {
    }

    /** A new random id in the canonical UUID form, e.g. "3f0c…-…". */
    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
