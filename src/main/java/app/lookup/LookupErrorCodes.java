/*
 * Holds a zero VERSION constant, aliased as code, and a static initializer that builds a list of
 * lookup status codes when the class loads.
 */
package app.lookup;

import collections.ArrayUtils;

public final class LookupErrorCodes {
    public static final int VERSION = 0;
    public static final int code = VERSION;

    static {
        ArrayUtils.asList(new String[]{"LOGIN_REQUIRED", "LOOKUP_SESSION_INVALID", "LOOKUP_ACCESS_DENIED", "LOOKUP_IDENTITY_UNAVAILABLE", "LOOKUP_SCOPE_CHANGED", "LOOKUP_REQUEST_INVALID", "LOOKUP_UPSTREAM_UNAVAILABLE", "LOOKUP_QUOTE_UNSUPPORTED"});
    }
}
