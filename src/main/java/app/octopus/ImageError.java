/*
 * Image failure kinds. The first six carry a null code. The last five carry string codes that
 * match LookupOutcome codes.
 */
package app.octopus;

public enum ImageError {
    UNAVAILABLE(null),
    MISSING_ORIGINAL(null),
    DOWNLOAD_FAILED(null),
    TOO_LARGE(null),
    UNSUPPORTED_FORMAT(null),
    CACHE_FULL(null),
    LOGIN_REQUIRED("LOGIN_REQUIRED"),
    ACCESS_DENIED("LOOKUP_ACCESS_DENIED"),
    IDENTITY_UNAVAILABLE("LOOKUP_IDENTITY_UNAVAILABLE"),
    SCOPE_CHANGED("LOOKUP_SCOPE_CHANGED"),
    RESULTS_CHANGED("LOOKUP_RESULTS_CHANGED");

    /**
     * Null for the six failures that have no code.
     */
    public final String code;

    ImageError(String code) {
        this.code = code;
    }
}
