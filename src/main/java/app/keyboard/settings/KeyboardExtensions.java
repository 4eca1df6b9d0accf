package app.keyboard.settings;

import java.util.ArrayList;
import java.util.List;

import app.camera2.Utils;

public final class KeyboardExtensions {
    public final long revision;
    public final ArrayList entries;
    public final List order;
    public final List disabled;

    /**
     * Order and disabled are null-checked. Entries is not, though equals and hashCode call methods
     * on it.
     */
    public KeyboardExtensions(long j, ArrayList arrayList, List list, List list2) {
        list.getClass();
        list2.getClass();
        this.revision = j;
        this.entries = arrayList;
        this.order = list;
        this.disabled = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardExtensions)) {
            return false;
        }
        KeyboardExtensions keyboardExtensions = (KeyboardExtensions) obj;
        // Revision is part of equality, so identical entries at different revisions are unequal.
        if (this.revision != keyboardExtensions.revision) {
            return false;
        }
        if (!this.entries.equals(keyboardExtensions.entries)) {
            return false;
        }
        if (!kb.i_2.a(this.order, keyboardExtensions.order)) {
            return false;
        }
        return kb.i_2.a(this.disabled, keyboardExtensions.disabled);
    }

    @Override
    public final int hashCode() {
        return this.disabled.hashCode() + Utils.hashWithList((this.entries.hashCode() + (Long.hashCode(this.revision) * 31)) * 31, this.order, 31);
    }

    @Override
    public final String toString() {
        return "KeyboardExtensions(revision=" + this.revision + ", entries=" + this.entries + ", order=" + this.order + ", disabled=" + this.disabled + ")";
    }
}
