/*
 * Immutable value that holds a saved DraftState with two callbacks, one for changes and one for
 * submit. All three are required, and equals, hashCode and toString each use all three fields.
 */
package app.task;

import app.octopus.DraftState;

public final class LocalDraft {
    public final jb.l_2 changed;
    public final DraftState saved;
    public final jb.l_2 submit;

    public LocalDraft(DraftState draftState, jb.l_2 changed, jb.l_2 submit) {
        // The getClass calls make a null argument fail here with NullPointerException rather than
        // later.
        draftState.getClass();
        changed.getClass();
        submit.getClass();
        this.saved = draftState;
        this.changed = changed;
        this.submit = submit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalDraft)) {
            return false;
        }
        LocalDraft localDraft = (LocalDraft) obj;
        if (!kb.i_2.a(this.saved, localDraft.saved) || !kb.i_2.a(this.changed, localDraft.changed) || !kb.i_2.a(this.submit, localDraft.submit)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines saved, changed and submit in that order with multiplier 31, covering the same
        // fields that equals compares.
        return this.submit.hashCode() + ((this.changed.hashCode() + (this.saved.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LocalDraft(saved=" + this.saved + ", changed=" + this.changed + ", submit=" + this.submit + ")";
    }
}
