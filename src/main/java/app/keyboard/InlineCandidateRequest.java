/*
 * Immutable value that carries an epoch, a text offset, a selection reference and a hold flag.
 * Equality, hashing and the string form all use those four fields, so two requests built from
 * equal values compare equal and hash alike.
 */
package app.keyboard;

import app.ime.session.Reference;

public final class InlineCandidateRequest {
    public final boolean hold;

    public final int offset;

    public final Reference selection;

    public final long epoch;

    public InlineCandidateRequest(long epoch, int offset, Reference selection, boolean hold) {
        this.epoch = epoch;
        this.offset = offset;
        this.selection = selection;
        this.hold = hold;
    }

    @Override
    public boolean equals(final Object object) {
        return this == object || object instanceof InlineCandidateRequest && epoch == ((InlineCandidateRequest) object).epoch && offset == ((InlineCandidateRequest) object).offset && kb.i_2.a(selection, ((InlineCandidateRequest) object).selection) && hold == ((InlineCandidateRequest) object).hold;
    }

    @Override
    public int hashCode() {
        // Folds epoch, offset, selection and hold in that order with multiplier 31. A null
        // selection contributes 0, so hashing never dereferences it.
        return (((((Long.hashCode(epoch) * 31) + offset) * 31) + (selection == null ? 0 : selection.hashCode())) * 31) + Boolean.hashCode(hold);
    }

    @Override
    public String toString() {
        return "InlineCandidateRequest(epoch=" + epoch + ", offset=" + offset + ", selection=" + selection + ", hold=" + hold + ")";
    }
}
