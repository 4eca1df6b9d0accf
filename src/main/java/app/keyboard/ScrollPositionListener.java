/*
 * Copies one ScrollView's Y scroll into its CandidateBar's savedScrollY, but only while that view
 * is the bar's candidateScroll2; a listener bound to any other scroll view leaves the value alone.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/** 监听 ScrollView 滚动，记录当前候选滚动视图的滚动位置 */
public final class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener {

    public final CandidateBar owner;
    public final ScrollView scrollView;

    public ScrollPositionListener(CandidateBar owner, ScrollView scrollView) {
        this.owner = owner;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChanged() {
        // 仅当前激活的 scrollView 更新 savedScrollY，避免被另一个 scrollView 的滚动覆盖。
        CandidateBar candidateBar = owner;
        ScrollView scroll = candidateBar.candidateScroll2;
        View view = scrollView;
        // Compared by reference, so only the very same view instance counts.
        if ( scroll == view) {
            candidateBar.savedScrollY = view.getScrollY();
        }
    }
}
