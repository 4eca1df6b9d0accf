/*
 * Reacts to horizontal scrolling of a CandidateBar's strip by asking the bar whether to load more
 * candidates.
 */
package app.keyboard;

import android.view.View;

public final class ScrollHideListener implements View.OnScrollChangeListener {
    public final ScrollInterceptView item;
    public final CandidateBar panel;

    public ScrollHideListener(CandidateBar candidateBar, ScrollInterceptView scrollInterceptView) {
        this.panel = candidateBar;
        this.item = scrollInterceptView;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only a growing scrollX triggers the check; vertical scrolling and scrolling back to the
        // left are ignored.
        if (scrollX > oldScrollX) {
            this.panel.checkScrollToLoadMore(this.item, false);
        }
    }
}
