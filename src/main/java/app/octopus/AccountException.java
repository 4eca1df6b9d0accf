/*
 * Checked exception whose reason string is both the message and the reason field, and must be
 * non-null.
 */
package app.octopus;

public final class AccountException extends Exception {
    public final String reason;

    public AccountException(String reason) {
        super(reason);
        reason.getClass();
        this.reason = reason;
    }

    public final String getReason() {
        return reason;
    }
}
