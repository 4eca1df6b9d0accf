/*
 * A value type for a grid selection: the chosen candidate reference, whether it is held, the
 * viewport at that time, and the input target. equals, hashCode and toString cover all four
 * fields.
 */
package app.keyboard;

import app.ime.session.CandidateWindowBuffer;
import app.ime.session.Reference;

/**
 * 宫格中的选中状态：引用的候选、是否保持、视口与输入目标。
 */
public final class SelectionState {
    /**
     * Must be non-null, as must viewport, because equals and hashCode call them directly.
     */
    public final Reference reference;
    public final boolean hold;
    public final CandidateViewport viewport;
    public final long inputTarget;

    public SelectionState(Reference reference, boolean hold, CandidateViewport viewport,
            long inputTarget) {
        this.reference = reference;
        this.hold = hold;
        this.viewport = viewport;
        this.inputTarget = inputTarget;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionState)) {
            return false;
        }
        SelectionState other = (SelectionState) o;
        return reference.equals(other.reference) && hold == other.hold && viewport.equals(other.viewport)
                && inputTarget == other.inputTarget;
    }

    @Override
    public final int hashCode() {
        int result = ic.b_2.e(reference.hashCode() * 31, 31, hold);
        result = (viewport.hashCode() + result) * 31;
        return Long.hashCode(inputTarget) + result;
    }

    @Override
    public final String toString() {
        // Prints with the label NineSelection, not the class name.
        return "NineSelection(reference=" + reference + ", hold=" + hold + ", viewport=" + viewport
                + ", inputTarget=" + inputTarget + ")";
    }
}
