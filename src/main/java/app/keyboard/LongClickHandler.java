/*
 * Handles a long click for a CandidateBar: it checks isMenuTouchReady with the four stored ids and
 * the stored view, and calls colorScheme.onCleared when the check passes. Mode changes only how
 * that view is cast: mode 0 expects a LegendButton, and any other mode expects a ScrollView.
 */
package app.keyboard;

import android.view.View;
import android.widget.ScrollView;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int mode;
    public final View view;
    public final CandidateBar owner;
    public final long firstId, secondId, thirdId, fourthId;

    public LongClickHandler(View view, CandidateBar bar, long j, long j2, long j3, long j4, int i) {
        this.mode = i;
        this.view = view;
        this.owner = bar;
        this.firstId = j;
        this.secondId = j2;
        this.thirdId = j3;
        this.fourthId = j4;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        // The clicked view passed in is ignored in favour of the stored one, and both modes return
        // true, so every long click is consumed.
        switch (this.mode) {
            case 0:
                LegendButton legendButton = (LegendButton) this.view;
                if (CandidateBar.isMenuTouchReady(this.firstId, this.owner, this.secondId, this.thirdId, this.fourthId, legendButton)) {
                    InputEventListener inputEventListener = this.owner.colorScheme;
                    inputEventListener.onCleared();
                }
                return true;
            default:
                ScrollView scrollView = (ScrollView) this.view;
                if (CandidateBar.isMenuTouchReady(this.firstId, this.owner, this.secondId, this.thirdId, this.fourthId, scrollView)) {
                    InputEventListener inputEventListener2 = this.owner.colorScheme;
                    inputEventListener2.onCleared();
                }
                return true;
        }
    }
}
