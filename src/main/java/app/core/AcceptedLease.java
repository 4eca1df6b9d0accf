/*
 * Immutable holder that ties a Lease to the PhraseGroup and UserPhrases view accepted with it,
 * compared and hashed by all three fields.
 */
package app.core;

import app.phrases.ui.UserPhrases;
import dev.octopus.ime.resources.PhraseGroup;

public final class AcceptedLease {

    public final Lease lease;

    public final PhraseGroup library;

    public final UserPhrases view;

    public AcceptedLease(Lease lease, PhraseGroup library, UserPhrases view) {
        this.lease = lease;
        this.library = library;
        this.view = view;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AcceptedLease)) {
            return false;
        }
        AcceptedLease that = (AcceptedLease) other;
        // Each field's own equals is called directly, so a null lease, library or view here throws
        // NullPointerException instead of comparing as unequal.
        return lease.equals(that.lease) && library.equals(that.library) && view.equals(that.view);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination in field order; hashCode is called on every field, so
        // none may be null when hashed.
        int result = lease.hashCode();
        result = 31 * result + library.hashCode();
        result = 31 * result + view.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Accepted(lease=" + lease + ", library=" + library + ", view=" + view + ")";
    }
}
