package app.norvorix;

/**
 * Why a user-centre call failed; the name becomes the error code with a UC_ prefix
 * (NorvoRixException).
 */
public enum CachedItem {
    UNAVAILABLE,
    BAD_RESPONSE,
    STALE,
    CANCELLED,
    INVALID_INPUT,
    FORBIDDEN,
    UNAUTHORIZED,
    RATE_LIMITED,
    UNSUPPORTED_BUSINESS_PRODUCT
}
