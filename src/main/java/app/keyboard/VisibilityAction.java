/*
 * Deferred candidate-strip actions for a CandidateBar, each tied to a CandidateAction and a stamp.
 * Every kind first asks isCandidateControlVisible with the stamp, item and bar, and does nothing
 * when that check fails. Kind 0 forgets the candidate, kind 1 resets input, and any other kind
 * resets the input state and reapplies the candidate's viewport, unless inputPending is set.
 */
package app.keyboard;

import app.ime.session.CandidateWindow;

public final class VisibilityAction extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final CandidateAction item;
    public final CandidateBar owner;
    /**
     * Passed to every visibility check, together with the item and bar, before any work is done.
     */
    public final long stamp;

    /**
     * This constructor always uses kind 0, the forget path.
     */
    public VisibilityAction(long j, CandidateAction candidateAction, CandidateBar candidateBar) {
        super(0);
        this.kind = 0;
        this.item = candidateAction;
        this.owner = candidateBar;
        this.stamp = j;
    }

    /**
     * General constructor: `i` picks the kind, and any value other than 0 or 1 selects the
     * viewport-restore path.
     */
    public VisibilityAction(CandidateBar candidateBar, CandidateAction candidateAction, long j, int i) {
        super(0);
        this.kind = i;
        this.owner = candidateBar;
        this.item = candidateAction;
        this.stamp = j;
    }

    @Override // jb.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                long j = this.stamp;
                CandidateAction candidateAction = this.item;
                CandidateBar candidateBar = this.owner;
                if (CandidateBar.isCandidateControlVisible(j, candidateAction, candidateBar)) {
                    CandidateWindow candidateWindow = candidateAction.window;
                    // Forgets the candidate: one of the strip by index, or one of its window.
                    if (candidateWindow == null) {
                        candidateBar.colorScheme.onPositionChanged(candidateAction.index, candidateAction.generation, candidateAction.revision);
                    } else {
                        // Set before the request. While it is true the default kind below skips
                        // its reset, so the window is not reopened under it.
                        candidateBar.inputPending = true;
                        candidateBar.colorScheme.openCandidateWindow(candidateWindow, candidateAction.index, true);
                    }
                }
                break;
            case 1:
                CandidateAction candidateAction2 = this.item;
                long j2 = this.stamp;
                CandidateBar candidateBar2 = this.owner;
                if (CandidateBar.isCandidateControlVisible(j2, candidateAction2, candidateBar2)) {
                    // Kind 1 only resets input; it does not touch inputPending or the viewport.
                    candidateBar2.resetInput();
                    break;
                }
                break;
            default:
                long j3 = this.stamp;
                CandidateAction candidateAction3 = this.item;
                CandidateBar candidateBar3 = this.owner;
                // Skipped while inputPending is true; kind 0 sets that flag before opening a
                // window, so this path cannot undo it.
                if (CandidateBar.isCandidateControlVisible(j3, candidateAction3, candidateBar3) && !candidateBar3.inputPending) {
                    candidateBar3.resetInputState(false);
                    // autoCommit is set after resetInputState(false), so the reset cannot clear
                    // it.
                    candidateBar3.autoCommit = true;
                    CandidateViewport candidateViewport = candidateAction3.viewport;
                    // The viewport is reapplied at its own stored offset; 4 is the flag mask
                    // passed to applyViewport. The toolbar and layout are rebuilt afterwards from
                    // the new state.
                    CandidateBar.applyViewport(candidateBar3, candidateViewport.offset, candidateViewport, false, 4);
                    candidateBar3.rebuildToolbar();
                    candidateBar3.updateLayout();
                    break;
                }
                break;
        }
        return wa.k_2.a;
    }
}
