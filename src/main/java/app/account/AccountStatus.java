package app.account;

/**
 * The account state any process reads from the account provider: the epoch, the credential
 * scheme while an account is active (provider), the business source, and the cloud UC grant of
 * the keyboard (phrases).
 */
public final class AccountStatus {
    public final String epoch;
    public final String provider;
    public final String accountScheme;
    public final AccountKind kind;
    public final boolean keyboardCloudUc;
    public final boolean phrasesGranted;
    public final String phraseOwnerId;
    public final boolean unsupportedEnvironment;
    public final boolean active;

    public AccountStatus(String epoch, boolean active, String scheme, AccountKind kind, boolean keyboardCloudUc,
            boolean unsupportedEnvironment) {
        this.epoch = epoch;
        this.active = active;
        this.provider = active ? scheme : null;
        this.accountScheme = this.provider;
        this.kind = kind;
        this.keyboardCloudUc = keyboardCloudUc;
        this.phrasesGranted = keyboardCloudUc && epoch != null;
        this.phraseOwnerId = this.phrasesGranted ? epoch : null;
        this.unsupportedEnvironment = unsupportedEnvironment;
    }

    /** No provider answer: no account. */
    public static AccountStatus unavailable() {
        return new AccountStatus(null, false, null, AccountKind.NONE, false, false);
    }

    /** The owner of commerce data: the epoch of an active account. */
    public String ownerId() {
        return active ? epoch : null;
    }

    public String id() {
        return epoch;
    }

    public String accountKey() {
        return ownerId();
    }
}
