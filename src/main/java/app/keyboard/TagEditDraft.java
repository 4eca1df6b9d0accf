/*
 * Wraps a draft list as a value whose equality and hash come from the list alone, printed as
 * TagEdit(draft=...).
 */
package app.keyboard;

import app.compat2.CommonUtils;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TagEditDraft extends l0.i_2 {
    public final List draft;

    public TagEditDraft(List draft) {
        this.draft = draft;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagEditDraft)) {
            return false;
        }
        // areEqual treats two null drafts as equal, but hashCode calls draft.hashCode() directly
        // and so requires a non-null list.
        if (!Intrinsics.areEqual(this.draft, ((TagEditDraft) obj).draft)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.draft.hashCode();
    }

    @Override
    public final String toString() {
        return "TagEdit(draft=" + this.draft + ")";
    }
}
