/*
 * Click handler for one candidate button. When the button is built it captures the candidate, its
 * position, and the request id, state version and page index current at that moment. On click,
 * CandidateBar.isLayoutStable checks that those values still match. Only then does it play
 * optional haptic feedback, mark input pending, refresh the panel and hand the candidate to
 * colorScheme.selectCandidate.
 */
package app.keyboard;

import android.view.View;
import app.ime.session.CandidateWindow;

public final class ClickActionListener implements View.OnClickListener {
    public final LegendButton keyButton;
    public final CandidateBar candidateView;
    public final CandidateWindow item;
    public final int position;
    public final long requestId;
    public final long stateVersion;
    public final int pageIndex;

    public ClickActionListener(LegendButton keyButton, CandidateBar candidateView, CandidateWindow candidateWindow, int i, long j, long j2, int i2) {
        this.keyButton = keyButton;
        this.candidateView = candidateView;
        this.item = candidateWindow;
        this.position = i;
        this.requestId = j;
        this.stateVersion = j2;
        this.pageIndex = i2;
    }

    @Override
    public final void onClick(View v) {
        CandidateBar candidateView = this.candidateView;
        long j = this.requestId;
        // Clicks from an outdated request, version or page fail this check and are dropped with no
        // feedback.
        if (CandidateBar.isLayoutStable(j, candidateView, this.stateVersion, this.pageIndex, this.item, this.keyButton)) {
            // Haptic feedback follows the haptics setting; selection goes ahead either way.
            if (candidateView.candidateConfig.haptics) {
                this.keyButton.performHapticFeedback(3);
            }
            candidateView.inputPending = true;
            candidateView.refreshPanel();
            candidateView.colorScheme.selectCandidate(this.item, this.position, false);
        }
    }
}
