/*
 * Scrolls the candidate bar's row horizontally, recording where each touch goes down. On a move,
 * it hands a drag past the row's end to the host. When the host reports candidates ready, the row
 * cannot scroll further right, and the leftward distance exceeds both the touch slop and the
 * vertical movement, it asks the host to load more and steals the gesture; otherwise default
 * interception applies.
 */
package app.keyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

public final class ScrollInterceptView extends HorizontalScrollView {
    public final CandidateBar host;
    public float downX;
    public float downY;

    public ScrollInterceptView(CandidateBar candidateBar, Context context) {
        super(context);
        this.host = candidateBar;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; other actions go straight to the default
        // handling.
        if (actionMasked != 0) {
            if (actionMasked == 2) {
                // f is positive when the finger moves left; down at x=300 and now at 260 gives
                // f=40, which must beat the slop and the vertical change.
                float f = this.downX - motionEvent.getX();
                CandidateBar candidateBar = this.host;
                // A mostly horizontal drag past the end of the list is taken over by the host.
                if (candidateBar.isCandidateReady() && !canScrollHorizontally(1) && f > ViewConfiguration.get(getContext()).getScaledTouchSlop() && f > Math.abs(this.downY - motionEvent.getY())) {
                    candidateBar.checkScrollToLoadMore(this, true);
                    // Returning true makes this view take over the rest of the gesture from its
                    // children.
                    return true;
                }
            }
        } else {
            // The start point is reset on every down, so each gesture measures from its own
            // origin.
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
