package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch side of the hold-to-preview on product images: it remembers the touched image and ends a
 * running hold when the finger lifts. It never consumes the event, so taps still select.
 */
public final class PreviewTouchListener implements View.OnTouchListener {
    public final kb.p_2 touchRef;
    public final kb.p_2 holdRef;
    public final kb.l_2 holding;
    public final kb.p_2 pendingRef;

    public PreviewTouchListener(kb.p_2 touchRef, kb.p_2 holdRef, kb.l_2 holding, kb.p_2 pendingRef) {
        this.touchRef = touchRef;
        this.holdRef = holdRef;
        this.holding = holding;
        this.pendingRef = pendingRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchRef.b = view;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchRef.b == view) {
                touchRef.b = null;
            }
            if (holding.a) {
                jb.a_2 endHold = (jb.a_2) holdRef.b;
                if (endHold != null) {
                    endHold.b();
                }
            }
        }
        return false;
    }
}
