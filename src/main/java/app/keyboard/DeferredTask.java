/*
 * Runs one of three follow-ups on a CandidateBar, chosen by kind when the task is created. Kind 0
 * rebuilds the board only while the layout is named "syllablePicker". Kind 1 rebuilds it only when
 * autoCommit is on and a current candidate exists. Any other kind acts only when continuousPending
 * is set and no anchor view holds the bar.
 */
package app.keyboard;

import java.util.Collection;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final CandidateBar target;

    public DeferredTask(CandidateBar candidateBar, int kind) {
        this.kind = kind;
        this.target = candidateBar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if (kb.i_2.a(this.target.layoutName, "syllablePicker")) {
                    this.target.rebuildBoard();
                }
                return;
            case 1:
                if (this.target.autoCommit && this.target.currentCandidate != null) {
                    this.target.rebuildBoard();
                }
                return;
            default:
                CandidateBar candidateBar = this.target;
                candidateBar.getClass();
                // The pending flag is cleared first. If autoCommit is on, a non-empty candidate
                // list with candidate windows enabled opens the window. Otherwise input is reset,
                // autoCommit is turned off, and the strip, layout and board are rebuilt in that
                // order.
                if (candidateBar.continuousPending && candidateBar.anchorView == null) {
                    candidateBar.continuousPending = false;
                    if (candidateBar.autoCommit) {
                        if (!((Collection) candidateBar.candidates2).isEmpty() && candidateBar.candidateWindowsEnabled) {
                            CandidateBar.showCandidateWindow$default(candidateBar, 0, null, true, 2);
                            return;
                        }
                        candidateBar.resetInputState(true);
                        candidateBar.autoCommit = false;
                        candidateBar.rebuildCandidateStrip();
                        candidateBar.updateLayout();
                        candidateBar.rebuildBoard();
                    }
                }
                return;
        }
    }
}
