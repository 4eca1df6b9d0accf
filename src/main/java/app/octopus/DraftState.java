/*
 * Immutable snapshot of a draft: display text, query text, a ready flag, an editing flag and a
 * revision. The flag-bit constructor builds an empty draft. copyWith derives a new draft from an
 * existing one, taking or keeping each text field and the ready flag per mask bit. equals and
 * hashCode cover all five fields, so copies that change nothing compare equal.
 */
package app.octopus;

import app.camera2.Utils;

import app.text.StringFormat;

import kb.i_2;

import app.bridge.y_2;

public final class DraftState {
    public final String display;
    public final boolean editing;
    public final String query;
    public final boolean ready;
    public final long revision;

    public DraftState(long revision, int flags, boolean editing) {
        // Bit 8 forces editing on and bit 0x10 zeroes the revision. Example: flags 0x18 with
        // revision 5 and editing false gives ("", "", false, true, 0); flags 0 keeps the given
        // editing and revision.
        this("", "", false, (flags & 8) != 0 ? true : editing, (flags & 0x10) != 0 ? 0L : revision);
    }

    /**
     * Mask bits 1, 2 and 4 keep the old display, query and ready in place of the arguments.
     * Example: mask 3 keeps both texts and takes the new ready. editing always comes from the
     * argument.
     */
    public static DraftState copyWith(DraftState state, String display, String query, boolean ready, boolean editing, int mask) {
        String d = (mask & 1) != 0 ? state.display : display;
        String q = (mask & 2) != 0 ? state.query : query;
        boolean r = (mask & 4) != 0 ? state.ready : ready;
        // The revision is always carried over, so copyWith can never change it.
        return new DraftState(d, q, r, editing, state.revision);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DraftState)) {
            return false;
        }
        DraftState that = (DraftState) other;
        if (!i_2.a(this.display, that.display)
                || !i_2.a(this.query, that.query)
                || this.ready != that.ready
                || this.editing != that.editing) {
            return false;
        }
        long rev = this.revision;
        long thatRev = that.revision;
        return rev == thatRev;
    }

    public final int hashCode() {
        int h = StringFormat.hashCombineBoolean(
                StringFormat.hashCombineBoolean(
                        y_2.h(this.display.hashCode() * 31, 31, this.query),
                        31,
                        this.ready),
                31,
                this.editing);
        return Long.hashCode(this.revision) + h;
    }

    public final String toString() {
        boolean r = this.ready;
        boolean e = this.editing;
        long rev = this.revision;
        StringBuilder sb = Utils.builderOfFive(
                "DraftState(display=",
                this.display,
                ", query=",
                this.query,
                ", ready=");
        sb.append(r);
        sb.append(", editing=");
        sb.append(e);
        sb.append(", revision=");
        return Utils.appendLongAndString(sb, rev, ")");
    }

    public DraftState(String display, String query, boolean ready, boolean editing, long revision) {
        // display and query must be non-null, since getClass throws NullPointerException
        // otherwise.
        display.getClass();
        query.getClass();
        this.display = display;
        this.query = query;
        this.ready = ready;
        this.editing = editing;
        this.revision = revision;
    }
}
