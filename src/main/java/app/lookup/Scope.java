/*
 * Value pair of an account set string and a token, compared and hashed on both. Neither may be
 * null, since equals and hashCode call methods on them directly.
 */
package app.lookup;

public final class Scope {
    public final String accountSet;

    public final String token;

    public Scope(String accountSet, String token) {
        this.accountSet = accountSet;
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        boolean bool;
        if (this == other)
            return true;
        if (other instanceof Scope) {
            if (this.accountSet.equals(((Scope) other).accountSet) && this.token.equals(((Scope) other).token)) {
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: the hash is accountSet.hashCode() * 31 + token.hashCode(), so swapping the two
        // strings usually changes it.
        return this.accountSet.hashCode() * 31 + this.token.hashCode();
    }

    @Override
    public final String toString() {
        return "Scope(accountSet=" + this.accountSet + ", token=" + this.token + ")";
    }
}
