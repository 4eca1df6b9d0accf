/*
 * Calls ProductLookupView.clearPending on touch down, up, cancel and extra-pointer-down events,
 * and never consumes the event.
 */
package app.keyboard;

import android.view.MotionEvent;
import android.view.View;

import app.runtime.BoolHolder;
import kb.Ref;

public final class ResetTouchListener implements View.OnTouchListener {

    public final kb.p_2 pressToken;
    public final kb.p_2 pendingRef;
    public final kb.l_2 triggered;
    public final kb.p_2 viewRef;

    public ResetTouchListener(kb.p_2 pressToken, kb.p_2 pendingRef, kb.l_2 triggered, kb.p_2 viewRef) {
        this.pressToken = pressToken;
        this.pendingRef = pendingRef;
        this.triggered = triggered;
        this.viewRef = viewRef;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        kb.p_2 pressToken = this.pressToken;
        kb.p_2 pendingRef = this.pendingRef;
        kb.l_2 triggered = this.triggered;
        kb.p_2 viewRef = this.viewRef;
        // ACTION_DOWN: clear first, then store a fresh Object in the press token so it differs
        // from that of any earlier press.
        if (actionMasked == 0) {
            ProductLookupView.clearPending(pressToken, pendingRef, triggered, viewRef);
            pressToken.b = new Object();
        } else if (actionMasked == 1 || actionMasked == 3 || actionMasked == 5) {
            ProductLookupView.clearPending(pressToken, pendingRef, triggered, viewRef);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
