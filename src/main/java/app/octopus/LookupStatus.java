package app.octopus;

/**
 * The outcome of a commerce lookup step or share (a card handed to WeChat, an image copied, a
 * reply that failed), with the lookup status code it stands for where it has one. The first
 * three ordinals are read directly by the card handlers: 0 the share was handed on and WeChat is
 * opening, 2 the host has no mini-program card share; the product image handler reads 3 as the
 * images copied.
 */
public enum LookupStatus {
    ACCEPTED_UNCONFIRMED(null),
    STALE(null),
    UNSUPPORTED(null),
    COPIED(null),
    FAILED(null),
    INVALID_RESPONSE(null),
    REJECTED_OR_UNKNOWN(null),
    DEMO(null),
    LOGIN_REQUIRED("LOGIN_REQUIRED"),
    ACCESS_DENIED("LOOKUP_ACCESS_DENIED"),
    SCOPE_CHANGED("LOOKUP_SCOPE_CHANGED"),
    RESULTS_CHANGED("LOOKUP_RESULTS_CHANGED"),
    UNAVAILABLE("LOOKUP_UNAVAILABLE"),
    UPSTREAM_UNAVAILABLE("LOOKUP_UPSTREAM_UNAVAILABLE"),
    REQUEST_INVALID("LOOKUP_REQUEST_INVALID"),
    IDENTITY_UNAVAILABLE("LOOKUP_IDENTITY_UNAVAILABLE"),
    ACCOUNT_SCHEME_MISMATCH("ACCOUNT_SCHEME_MISMATCH");

    /** The status code, read as value, code, message or errorCode by the callers; null for local outcomes. */
    public final String value;
    public final String code;
    public final String message;
    public final String errorCode;

    LookupStatus(String code) {
        this.value = code;
        this.code = code;
        this.message = code;
        this.errorCode = code;
    }
}
