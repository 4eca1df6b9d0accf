package app.account;

/**
 * The business source of the keyboard account. SLH and SSPD carry a credential of their own
 * scheme; NONE is the plain workphone login (or no account at all).
 */
public enum AccountKind {
    SLH("slh"),
    SSPD("sspd"),
    NONE("none");

    public final String value;

    AccountKind(String value) {
        this.value = value;
    }
}
