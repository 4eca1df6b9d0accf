/*
 * Whenever the watched view's layout changes, this reschedules the panel's scrollTask on
 * candidateScroll's message queue. Removing any pending copy before posting leaves at most one run
 * queued on that view, so a burst of layout passes ends in a single scroll. Both kind values run
 * identical code.
 */
package app.keyboard;

import android.view.View;
import app.state.DispatchTask;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final CandidatePanel2 panel;

    public LayoutChangeListener(CandidatePanel2 candidateListPanel, int i) {
        this.kind = i;
        this.panel = candidateListPanel;
    }

    @Override
    public final void onLayoutChange(View v, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // The old and new bounds passed in are never read; only the fact that a layout pass
        // happened matters.
        switch (this.kind) {
            case 0:
                CandidatePanel2 candidateListPanel = this.panel;
                View view = candidateListPanel.candidateScroll;
                DispatchTask dispatchTask = candidateListPanel.scrollTask;
                view.removeCallbacks(dispatchTask);
                view.post(dispatchTask);
                return;
            default:
                CandidatePanel2 candidateListPanel2 = this.panel;
                View view2 = candidateListPanel2.candidateScroll;
                DispatchTask dispatchTask2 = candidateListPanel2.scrollTask;
                view2.removeCallbacks(dispatchTask2);
                view2.post(dispatchTask2);
                return;
        }
    }
}
