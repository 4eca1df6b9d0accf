package app.account;

/**
 * What the account provider reports of the stored account: its epoch, the credential scheme
 * while an account is active, the business source, and whether the keyboard holds a cloud UC
 * grant (unsupportedUc: the account has a grant the keyboard cannot use).
 */
public final class AccountSession {
    public final Object epoch;
    public final Object scheme;
    public final Object businessSource;
    public final boolean keyboardCloudUc;
    public final boolean unsupportedUc;

    public AccountSession(String epoch, String scheme, AccountKind businessSource, boolean keyboardCloudUc,
            boolean unsupportedUc) {
        this.epoch = epoch;
        this.scheme = scheme;
        this.businessSource = businessSource;
        this.keyboardCloudUc = keyboardCloudUc;
        this.unsupportedUc = unsupportedUc;
    }
}
