/*
 * A one-shot pre-draw listener that scrolls the candidate and reading areas to saved offsets just
 * before a frame is drawn. It removes itself from the candidate scroll view's ViewTreeObserver, so
 * it must be registered on that same observer.
 */
package app.keyboard;

import android.view.ViewTreeObserver;

/**
 * 在下一次 PreDraw 回调中恢复候选区与读音区的滚动位置，之后移除自身。
 */
public final class CandidateScrollRestorer implements ViewTreeObserver.OnPreDrawListener {
    public final CandidatePanel2 candidateWindow;
    public final int candidateScrollY;
    public final int textScrollY;

    public CandidateScrollRestorer(CandidatePanel2 candidateWindow, int candidateScrollY, int textScrollY) {
        this.candidateWindow = candidateWindow;
        this.candidateScrollY = candidateScrollY;
        this.textScrollY = textScrollY;
    }

    @Override
    public final boolean onPreDraw() {
        if (this.candidateWindow.getCandidateScroll().getViewTreeObserver().isAlive()) {
            // The isAlive check avoids the IllegalStateException a dead observer throws; in that
            // case removal is skipped.
            this.candidateWindow.getCandidateScroll().getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.candidateWindow.getCandidateScroll().scrollTo(0, this.candidateScrollY);
        this.candidateWindow.readingScroll.scrollTo(0, this.textScrollY);
        // Returning true lets the current frame draw.
        return true;
    }
}
