/*
 * Immutable result of a successful commit that carries the new revision number. Equality and
 * hashing use only that revision, so two results with the same revision compare equal.
 */
package dev.octopus.ime.resources;

public final class CommittedRevision implements CommandResult {
    public final long revision;

    public CommittedRevision(long j) {
        this.revision = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommittedRevision)) {
            return false;
        }
        if (this.revision != ((CommittedRevision) obj).revision) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.revision);
    }

    public final String toString() {
        return "Committed(revision=" + this.revision + ")";
    }
}
