/*
 * Handles a long press on a candidate in the candidate bar. If the bar still has the anchor and
 * compose cursor that were captured when the listener was built, it stores a CandidateAction for
 * this slot on the bar and switches the bar to the "candidateControl" layout.
 */
package app.keyboard;

import android.view.View;

import app.ime.session.Candidate;

public final class CandidateLongClickListener implements View.OnLongClickListener {
    public final long candidateId;
    public final CandidateBar view;
    public final long sourceId;
    public final int slot;
    public final Candidate control;

    public CandidateLongClickListener(long candidateId2, CandidateBar view2, long sourceId, int slot, Candidate control2) {
        candidateId = candidateId2;
        view = view2;
        this.sourceId = sourceId;
        this.slot = slot;
        control = control2;
    }

    @Override
    public final boolean onLongClick(View view2) {
        CandidateBar view3 = view;
        // Both captured ids must match the bar's live values, so a press on a stale candidate
        // changes nothing. The press is reported as consumed in every case.
        if (candidateId == view3.anchor) {
            long composeCursor = view3.composeCursor;
            long cursor = sourceId;
            if (cursor == composeCursor) {
                CandidateAction candidateControl = new CandidateAction(slot, control, candidateId, cursor, null, 48);
                view3.candidateControl = candidateControl;
                view3.setLayoutType("candidateControl");
            }
        }
        return true;
    }
}
