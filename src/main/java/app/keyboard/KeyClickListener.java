/*
 * Forwards a layout key's string to the candidate bar's color scheme on click, but only while the
 * key still belongs to the current layout and panel, and only the first time its shared flag is
 * seen unset.
 */
package app.keyboard;

import android.view.View;
import android.widget.LinearLayout;

import app.runtime.BoolHolder;
import kb.Intrinsics;

public final class KeyClickListener implements View.OnClickListener {

    /**
     * Captured when the key was built; onClick compares this with the bar's current
     * layoutGeneration, and panelGeneration likewise, so keys from a replaced layout are ignored.
     */
    public final long layoutGeneration;
    public final CandidateBar candidateView;
    public final long panelGeneration;
    public final LinearLayout row;
    public final BoolHolder clicked;
    public final String key;

    public KeyClickListener(long layoutGeneration, CandidateBar candidateView, long panelGeneration, LinearLayout row, BoolHolder clicked, String key) {
        this.layoutGeneration = layoutGeneration;
        this.candidateView = candidateView;
        this.panelGeneration = panelGeneration;
        this.row = row;
        this.clicked = clicked;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        CandidateBar candidateView = this.candidateView;
        long panelGeneration = this.panelGeneration;
        LinearLayout row = this.row;
        long layoutGeneration = this.layoutGeneration;
        // Only react while the layout that created this key is still the visible one.
        if (layoutGeneration == candidateView.layoutGeneration && panelGeneration == candidateView.panelGeneration && row.isAttachedToWindow() && row.isShown() && Intrinsics.areEqual(candidateView.activePanel, "layout")) {
            BoolHolder clicked = this.clicked;
            // The flag is set before dispatch and never cleared here, so onKeyClick runs at most
            // once for this holder even on repeated taps.
            if (!clicked.value) {
                clicked.value = true;
                candidateView.colorScheme.onKeyClick(this.key);
            }
        }
    }
}
