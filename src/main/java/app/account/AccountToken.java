/*
 * Holds a user-centre identity as a value: issuer, guid and an optional cloud UC grant, compared
 * and hashed over all three fields.
 */
package app.account;

import java.util.Objects;

import cloud.CloudUcSettings;

/** The user-centre identity of the account: issuer, guid and the keyboard's cloud UC grant. */
public final class AccountToken {
    public final String issuer;
    public final String guid;
    public final CloudUcSettings cloudUc;

    public AccountToken(String issuer, String guid, CloudUcSettings cloudUc) {
        this.issuer = issuer;
        this.guid = guid;
        this.cloudUc = cloudUc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccountToken)) return false;
        AccountToken that = (AccountToken) other;
        // Objects.equals treats two null fields as equal, so tokens without a grant can still
        // match.
        return Objects.equals(issuer, that.issuer) && Objects.equals(guid, that.guid)
                && Objects.equals(cloudUc, that.cloudUc);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal tokens always hash alike.
        return Objects.hash(issuer, guid, cloudUc);
    }

    @Override
    public String toString() {
        // Prints only true or false for the grant, so its contents never appear in the string.
        return "Token(issuer=" + issuer + ", guid=" + guid + ", cloudUc=" + (cloudUc != null) + ')';
    }
}
