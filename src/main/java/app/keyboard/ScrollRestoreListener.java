/*
 * Restores a saved vertical scroll offset on the candidate scroll view once a pre-draw pass finds
 * the layout stable. It acts only while the owning CandidateBar still shows the same board width
 * stamp, candidate window and viewport.
 */
package app.keyboard;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import app.ime.session.CandidateWindow;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollRestoreListener implements ViewTreeObserver.OnPreDrawListener {
    public final long token;
    public final CandidateBar owner;
    public final CandidateWindow key;
    public final long epoch;
    public final int sequence;
    public final CandidateViewport state;
    public final ScrollView scrollView;

    public ScrollRestoreListener(long token, CandidateBar owner, CandidateWindow key, CandidateViewport state, ScrollView scrollView, long epoch, int sequence) {
        this.token = token;
        this.owner = owner;
        this.key = key;
        this.state = state;
        this.scrollView = scrollView;
        this.epoch = epoch;
        this.sequence = sequence;
    }

    @Override
    public final boolean onPreDraw() {
        // If any condition fails, the listener detaches at once and does not scroll, because the
        // saved position no longer fits what the bar shows.
        boolean commitIfStable = token == owner.boardWidthStamp && owner.autoCommit && !owner.inputPending && owner.matchesCandidateState(key) && Intrinsics.areEqual(owner.candidateProvider, state);
        // Keep listening until the layout has settled, then restore the scroll position once
        if (!commitIfStable || CandidateBar.isLayoutStable(epoch, owner, token, sequence, key, scrollView)) {
            scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
            if (commitIfStable) {
                scrollView.scrollTo(0, state.scrollY);
                // Clearing the saved viewport means any other listener holding the same state
                // fails its areEqual check and detaches without scrolling.
                owner.candidateProvider = null;
            }
        }
        // Always true, so the current frame is drawn whether or not the scroll was restored.
        return true;
    }
}
