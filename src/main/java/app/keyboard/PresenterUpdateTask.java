/*
 * Runs one of three follow-up steps on a CandidateBar. Each step runs only if
 * CandidateBar.isPaneReusable still accepts the filter, window, startTime and count captured at
 * construction. Otherwise it does nothing. Phase 0 resets and rebuilds the bar. Phases 1 and 2
 * clear caps, mark input pending, and notify the colorScheme listener through onUpdate or onReset
 * respectively.
 */
package app.keyboard;

import app.ime.session.CandidateWindowBuffer;

public final class PresenterUpdateTask extends kb.j_2 implements jb.a_2 {
    public final CandidateBar presenter;
    /**
     * Selects the step: 0 rebuilds, 1 ends with onUpdate, and any other value ends with onReset.
     */
    public final int phase;
    public final kb.p_2 filter;
    public final long startTime;
    public final CandidateWindowBuffer window;
    public final int count;

    public PresenterUpdateTask(CandidateBar presenter, kb.p_2 filter, CandidateWindowBuffer window, long j, int i, int i2) {
        super(0);
        this.phase = i2;
        this.presenter = presenter;
        this.filter = filter;
        this.window = window;
        this.startTime = j;
        this.count = i;
    }

    @Override
    public final Object b() {
        int i = this.phase;
        wa.k_2 unit = wa.k_2.a;
        switch (i) {
            case 0:
                kb.p_2 ref = this.filter;
                long j = this.startTime;
                int i2 = this.count;
                CandidateBar candidateBar = this.presenter;
                if (CandidateBar.isPaneReusable(candidateBar, ref, this.window, j, i2)) {
                    // The input state is reset and autoCommit turned off before anything is
                    // rebuilt. The candidate strip is rebuilt before the board.
                    candidateBar.resetInputState(true);
                    candidateBar.autoCommit = false;
                    candidateBar.rebuildCandidateStrip();
                    candidateBar.rebuildBoard();
                }
                return unit;
            case 1:
                CandidateBar candidateBar2 = this.presenter;
                InputEventListener colorScheme = candidateBar2.colorScheme;
                if (CandidateBar.isPaneReusable(candidateBar2, this.filter, this.window, this.startTime, this.count)) {
                    // generation is incremented only when caps was actually on. Repeated runs
                    // therefore leave it unchanged once caps is off.
                    if (candidateBar2.capsOn) {
                        candidateBar2.capsOn = false;
                        candidateBar2.generation++;
                    }
                    candidateBar2.inputPending = true;
                    // Caps and inputPending are updated before the listener is called, so onUpdate
                    // sees the new state.
                    colorScheme.onUpdate();
                }
                return unit;
            default:
                CandidateBar candidateBar3 = this.presenter;
                InputEventListener colorScheme2 = candidateBar3.colorScheme;
                if (CandidateBar.isPaneReusable(candidateBar3, this.filter, this.window, this.startTime, this.count)) {
                    if (candidateBar3.capsOn) {
                        candidateBar3.capsOn = false;
                        candidateBar3.generation++;
                    }
                    candidateBar3.inputPending = true;
                    colorScheme2.onReset();
                }
                return unit;
        }
    }
}
