/*
 * Immutable value pairing a match id with a customer and a number. Equality, hashing and the
 * printed form each use all three fields, so records with the same values compare and hash alike.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;

public final class MatchRecord {
    public final String matchId;
    public final String customer;
    public final String number;

    public MatchRecord(String matchId, String customer, String number) { this.matchId = matchId; this.customer = customer; this.number = number; }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MatchRecord) {
                MatchRecord other = (MatchRecord) o;
                // equals and hashCode call methods on matchId, customer and number directly, so
                // none of them may be null; otherwise two records match only when all three
                // strings are equal.
                if (matchId.equals(other.matchId) && customer.equals(other.customer) && number.equals(other.number)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = PluginUtils.hashCombineWithString(matchId.hashCode() * 31, 31, customer);
        return number.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return StringFormat.appendAndBuild(Utils.builderOfFive("Match(id=", matchId, ", customer=", customer, ", number="), number, ")");
    }
}
