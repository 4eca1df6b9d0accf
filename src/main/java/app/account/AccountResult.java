package app.account;

import app.media.MediaHub;

/** The account as the provider's "read" returns it: session.primary the epoch, secondary the credential. */
public final class AccountResult {
    public final MediaHub session;

    public AccountResult(MediaHub session) {
        this.session = session;
    }
}
