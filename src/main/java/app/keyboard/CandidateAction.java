/*
 * Immutable value for one candidate entry: its index, the candidate, two long counters, and an
 * optional window and viewport. equals, hashCode and toString cover all six fields, in declaration
 * order.
 */
package app.keyboard;

import app.camera2.Utils;
import app.text.StringFormat;
import app.ime.session.Candidate;
import app.ime.session.CandidateWindow;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateAction {
    public final int index;
    public final Candidate value;
    public final long generation;
    public final long revision;
    public final CandidateWindow window;
    public final CandidateViewport viewport;

    /**
     * i2 is a bit mask. When bit 16 is set, the given window is replaced by null, and this
     * constructor always passes a null viewport. For example, i2 = 16 gives window null, while i2
     * = 0 keeps the window passed in.
     */
    public CandidateAction(int i, Candidate candidate, long j, long j2, CandidateWindow candidateWindow, int i2) {
        this(i, candidate, j, j2, (i2 & 16) != 0 ? null : candidateWindow, null);
    }

    public CandidateAction(int i, Candidate candidate, long j, long j2, CandidateWindow candidateWindow, CandidateViewport candidateViewport) {
        this.index = i;
        this.value = candidate;
        this.generation = j;
        this.revision = j2;
        this.window = candidateWindow;
        this.viewport = candidateViewport;
    }

    /**
     * The int and long fields are compared by value, and value, window and viewport through
     * areEqual, which accepts nulls.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidateAction)) {
            return false;
        }
        CandidateAction that = (CandidateAction) other;
        if (this.index != that.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        if (this.generation != that.generation) {
            return false;
        }
        if (this.revision != that.revision) {
            return false;
        }
        if (!Intrinsics.areEqual(this.window, that.window)) {
            return false;
        }
        return Intrinsics.areEqual(this.viewport, that.viewport);
    }

    public int hashCode() {
        int result = Integer.hashCode(this.index) * 31;
        // value is dereferenced without a null check, so hashCode needs a non-null candidate. Each
        // field is folded in with a factor of 31, in the same order equals checks them.
        int combined = Utils.hashWithLong(Utils.hashWithLong((this.value.hashCode() + result) * 31, 31, this.generation), 31, this.revision);
        // window and viewport add 0 when null, so equal objects with null parts still hash alike.
        int withWindow = (combined + (this.window == null ? 0 : this.window.hashCode())) * 31;
        return withWindow + (this.viewport != null ? this.viewport.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CandidateAction(index=");
        sb.append(this.index);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", generation=");
        sb.append(this.generation);
        StringFormat.appendLabeled(sb, ", revision=", this.revision, ", window=");
        sb.append(this.window);
        sb.append(", viewport=");
        sb.append(this.viewport);
        sb.append(")");
        return sb.toString();
    }
}
