/*
 * ScrollView that records each gesture into shared holders and, on a release that moved upward by
 * more than 8 dp, posts the scrollEnd task after normal scrolling has handled the event.
 */
package app.customer;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.task.RunnableTask;

public final class DragScrollView extends ScrollView {

    public final kb.l_2 touchState;

    public final kb.m_2 startY;

    public final CustomerListView metrics;

    public final kb.p_2 scrollEnd;

    public DragScrollView(kb.l_2 touchFlag, kb.m_2 downY, CustomerListView customerListView, kb.p_2 ref, Context context) {
        super(context);
        this.touchState = touchFlag;
        this.startY = downY;
        this.metrics = customerListView;
        this.scrollEnd = ref;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        event.getClass();
        kb.l_2 touchFlag = this.touchState;
        kb.m_2 downY = this.startY;
        // Action codes 0, 1 and 3 are down, up and cancel; down raises the touch flag and stores
        // the start y.
        if (event.getActionMasked() == 0) {
            touchFlag.a = true;
            downY.a = event.getY();
        }
        // Decided before the superclass sees the event; example: down at y 400 and up at y 380
        // gives 20, which exceeds 8 dp at density 1, so the task is posted.
        boolean z = event.getActionMasked() == 1 && downY.a - event.getY() > this.metrics.viewFactory.dpToPx(8);
        if (event.getActionMasked() == 3) {
            touchFlag.a = false;
        }
        if (event.getActionMasked() == 1) {
            // The touch flag stays set for 1500 ms after release before RunnableTask mode 9
            // handles it, while cancel clears it at once.
            postDelayed(new RunnableTask(9, touchFlag), 1500L);
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        if (z) {
            post(new RunnableTask(10, this.scrollEnd));
        }
        return dispatchTouchEvent;
    }
}
