package app.keyboard;

/**
 * Outcome of a commerce lookup that did not return data. The flags tell the panels what to do:
 * restricted hides results, changed and resetsSession drop the session state, silent shows no
 * message, recoverable offers a retry, identityRequired asks the user to confirm the login in the
 * host app, and allowed marks an access answer that resets pending requests.
 */
public enum AccessState {
    NETWORK_ERROR("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false),
    LOGIN_REQUIRED("\u8bf7\u5148\u5728 App \u4e2d\u767b\u5f55", false, true, false, true, false, true, true),
    TIMEOUT("\u67e5\u8be2\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false),
    SESSION_EXPIRED("\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u5728 App \u4e2d\u91cd\u65b0\u767b\u5f55", false, true, false, true, false, true, true),
    ACCESS_DENIED("\u6ca1\u6709\u67e5\u8be2\u6743\u9650", true, false, false, true, false, false, false),
    SCOPE_CHANGED("\u8d26\u53f7\u6216\u95e8\u5e97\u5df2\u5207\u6362", false, true, true, true, false, false, true),
    PRODUCT_UNAVAILABLE("\u8d27\u54c1\u67e5\u8be2\u6682\u4e0d\u53ef\u7528", false, false, false, false, true, false, false),
    PRODUCT_EMPTY("\u6ca1\u6709\u627e\u5230\u8d27\u54c1", false, false, false, false, false, false, false),
    PRODUCT_RESTRICTED("\u6ca1\u6709\u8d27\u54c1\u67e5\u8be2\u6743\u9650", true, false, false, true, false, false, false),
    IDENTITY_UNAVAILABLE("\u8eab\u4efd\u4fe1\u606f\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u5728 App \u4e2d\u786e\u8ba4\u767b\u5f55", false, false, false, true, false, true, true),
    QUERY_TOO_BROAD("\u67e5\u8be2\u8303\u56f4\u8fc7\u5927\uff0c\u8bf7\u8f93\u5165\u66f4\u591a\u5185\u5bb9", false, false, false, false, false, false, false),
    RESULTS_CHANGED("\u67e5\u8be2\u7ed3\u679c\u5df2\u53d8\u5316\uff0c\u8bf7\u91cd\u65b0\u67e5\u8be2", false, true, false, true, false, false, true),
    INVALID_RESPONSE("\u670d\u52a1\u8fd4\u56de\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false),
    UPSTREAM_UNAVAILABLE("\u670d\u52a1\u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false),
    LOOKUP_FAILED("\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false),
    DEFAULT("\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", false, false, false, false, true, false, false);

    public final String message;
    public final boolean restricted;
    public final boolean changed;
    public final boolean silent;
    public final boolean allowed;
    public final boolean recoverable;
    public final boolean identityRequired;
    public final boolean resetsSession;

    AccessState(String message, boolean restricted, boolean changed, boolean silent, boolean allowed,
                boolean recoverable, boolean identityRequired, boolean resetsSession) {
        this.message = message;
        this.restricted = restricted;
        this.changed = changed;
        this.silent = silent;
        this.allowed = allowed;
        this.recoverable = recoverable;
        this.identityRequired = identityRequired;
        this.resetsSession = resetsSession;
    }
}
