/*
 * Click handler for a legend button that ends auto-commit on its candidate bar. It acts only while
 * the button is visible and the bar's generation still equals the token captured at creation.
 */
package app.keyboard;

import android.view.View;

public final class ClickGuard implements View.OnClickListener {
    public final LegendButton view;
    public final CandidateBar host;
    public final long token;

    public ClickGuard(LegendButton legendButton, CandidateBar candidateBar, long token) {
        this.view = legendButton;
        this.host = candidateBar;
        this.token = token;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LegendButton legendButton = this.view;
        if (legendButton.isAttachedToWindow() && legendButton.isShown()) {
            CandidateBar candidateBar = this.host;
            // A token from an older generation, or auto-commit already off, makes the click a
            // no-op.
            if (!candidateBar.autoCommit || this.token != candidateBar.generation) {
                return;
            }
            if (candidateBar.candidateConfig.haptics) {
                legendButton.performHapticFeedback(3);
            }
            // State is reset and the flag cleared before the strip and the board are rebuilt, so
            // both rebuilds see auto-commit off.
            candidateBar.resetInputState(true);
            candidateBar.autoCommit = false;
            candidateBar.rebuildCandidateStrip();
            candidateBar.rebuildBoard();
        }
    }
}
