/*
 * Lookup results. The first four carry a null code. The other six carry string codes, of which all
 * but INVALID_RESPONSE's match ImageError codes.
 */
package app.octopus;

public enum LookupOutcome {
    ACCEPTED_UNCONFIRMED(null),
    REJECTED(null),
    STALE(null),
    UNAVAILABLE(null),
    LOGIN_REQUIRED("LOGIN_REQUIRED"),
    ACCESS_DENIED("LOOKUP_ACCESS_DENIED"),
    IDENTITY_UNAVAILABLE("LOOKUP_IDENTITY_UNAVAILABLE"),
    SCOPE_CHANGED("LOOKUP_SCOPE_CHANGED"),
    RESULTS_CHANGED("LOOKUP_RESULTS_CHANGED"),
    INVALID_RESPONSE("LOOKUP_INVALID_RESPONSE");

    public final String code;

    LookupOutcome(String code) {
        this.code = code;
    }
}
