/*
 * Handles the choice of a candidate index on a CandidateBar. When called with an index, it first
 * checks that the bar's pane still matches the captured buffer, expected id and expected index.
 * Only on a match does it clear caps, mark input as pending and pass the index, with the buffer's
 * session id and generation, to the color scheme's onIndexChanged.
 */
package app.keyboard;

import app.ime.session.CandidateWindowBuffer;

public final class CandidateSelectAction extends kb.j_2 implements jb.l_2 {
    public final CandidateBar keyboard;
    public final CandidateWindowBuffer $token;
    public final kb.p_2 $state;
    public final long $expectedId;
    public final int $expectedIndex;

    public CandidateSelectAction(CandidateBar gate, kb.p_2 ref, CandidateWindowBuffer generation, long expectedId, int expectedIndex) {
        super(1);
        this.keyboard = gate;
        this.$token = generation;
        this.$state = ref;
        this.$expectedId = expectedId;
        this.$expectedIndex = expectedIndex;
    }

    @Override
    public final Object a(Object obj) {
        int intValue = ((Number) obj).intValue();
        CandidateBar gate = this.keyboard;
        kb.p_2 state = this.$state;
        CandidateWindowBuffer generation = this.$token;
        // A stale selection, where the pane no longer matches the captured id and index, is
        // dropped with no side effects, but the same unit value is still returned.
        if (CandidateBar.isPaneReusable(gate, state, generation, this.$expectedId, this.$expectedIndex)) {
            if (gate.capsOn) {
                gate.capsOn = false;
                // The generation counter is bumped only when caps was actually on, so a selection
                // made while caps is off leaves it unchanged.
                gate.generation++;
            }
            gate.inputPending = true;
            gate.colorScheme.onIndexChanged(intValue, generation.sessionId, generation.generation);
        }
        return wa.k_2.a;
    }
}
