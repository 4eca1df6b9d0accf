/*
 * Tracks the press state of one candidate button through holders that are shared with other code.
 * On down it marks the button pressed, clears the long-press and moved flags, and stores the bar's
 * active candidate id. A move outside the button's bounds, or a cancel, marks moved and cancels
 * the long press. On up after a long press, it consumes the event. longPressed is only ever
 * cleared here, so it must be set to true by whoever shares that holder.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class LongPressTouchListener implements View.OnTouchListener {
    public final kb.l_2 isPressed;
    public final kb.l_2 longPressed;
    public final kb.l_2 moved;
    public final kb.o_2 downTime;
    public final CandidateBar keyboard;

    public LongPressTouchListener(kb.l_2 boolHolder, kb.l_2 boolHolder2, kb.l_2 boolHolder3, kb.o_2 touchState, CandidateBar keyboardView, Button button) {
        this.isPressed = boolHolder;
        this.longPressed = boolHolder2;
        this.moved = boolHolder3;
        this.downTime = touchState;
        this.keyboard = keyboardView;
        this.button = button;
    }

    public final Button button;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        kb.l_2 boolHolder;
        kb.l_2 boolHolder2;
        this.button.getClass();
        int actionMasked = motionEvent.getActionMasked();
        kb.l_2 boolHolder3 = this.isPressed;
        // Masked actions 0, 1, 2 and 3 are down, up, move and cancel; any other action falls
        // through to return false.
        if (actionMasked != 0) {
            boolHolder = this.moved;
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked == 3) {
                        boolHolder3.a = false;
                        boolHolder2 = this.longPressed;
                        boolHolder2.a = false;
                        boolHolder.a = true;
                        this.button.cancelLongPress();
                        return false;
                    }
                } else if (motionEvent.getX() < 0.0f || motionEvent.getX() > this.button.getWidth() || motionEvent.getY() < 0.0f || motionEvent.getY() > this.button.getHeight()) {
                    boolHolder.a = true;
                    this.button.cancelLongPress();
                    return false;
                }
            } else {
                // pressed is cleared on every up. Only when a long press was flagged is the event
                // consumed with true; otherwise false lets the button handle the tap normally.
                boolHolder3.a = false;
                kb.l_2 boolHolder4 = this.longPressed;
                if (boolHolder4.a) {
                    boolHolder4.a = false;
                    this.button.cancelLongPress();
                    // Deliver a cancel to the button so its own click does not fire after the long press
                    MotionEvent obtain = MotionEvent.obtain(motionEvent);
                    obtain.setAction(3);
                    try {
                        this.button.onTouchEvent(obtain);
                    } finally {
                        // The copy from obtain is recycled in finally, even if onTouchEvent
                        // throws.
                        obtain.recycle();
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        // A down always returns false, so the button still receives the event and runs its own
        // press and long-press handling.
        boolHolder3.a = true;
        kb.l_2 boolHolder5 = this.longPressed;
        boolHolder5.a = false;
        boolHolder2 = this.moved;
        boolHolder2.a = false;
        long activeCandidateId = this.keyboard.getActiveCandidateId();
        kb.o_2 touchState = this.downTime;
        touchState.a = activeCandidateId;
        return false;
    }
}
