/*
 * Touch handler for a key-hint popup that lets a finger slide across the popup's buttons and pick
 * one on release. It acts only while the owning KeyHintController still shows this exact popup. A
 * failed enabled check, a second pointer or a cancel dismisses the hint. A move highlights the
 * button that KeyHintController.findButtonAt finds, and a release clicks that button or, outside
 * the popup bounds, dismisses the hint. The returned Boolean tells the caller whether the event
 * was consumed.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class PopupTouchHandler extends kb.j_2 implements jb.l_2 {
    public final KeyHintController owner;
    public final PopupWindow popup;
    public final kb.l_2 guard;
    public final MenuCurrentCheck enabledCheck;
    public final ArrayList buttons;
    public final Rect bounds;
    public final HoldTouchPoint keyState;
    public final float touchSlop;
    public final kb.l_2 keyFilter;
    public final boolean repeatable;
    public final LinearLayout container;
    public final int marginX;
    public final int marginY;
    public final int gap;
    public final int inset;

    public PopupTouchHandler(KeyHintController owner, PopupWindow popup, kb.l_2 guard, MenuCurrentCheck enabledCheck, ArrayList buttons, Rect bounds, HoldTouchPoint keyState, float touchSlop, kb.l_2 keyFilter, boolean repeatable, LinearLayout container, int marginX, int marginY, int gap, int inset) {
        super(1);
        this.owner = owner;
        this.popup = popup;
        this.guard = guard;
        this.enabledCheck = enabledCheck;
        this.buttons = buttons;
        this.bounds = bounds;
        this.keyState = keyState;
        this.touchSlop = touchSlop;
        this.keyFilter = keyFilter;
        this.repeatable = repeatable;
        this.container = container;
        this.marginX = marginX;
        this.marginY = marginY;
        this.gap = gap;
        this.inset = inset;
    }

    @Override
    public final Object a(Object event) {
        MotionEvent touch = (MotionEvent) event;
        touch.getClass();
        KeyHintController owner = this.owner;
        PopupWindow current = owner.popupWindow;
        PopupWindow popup = this.popup;
        // Returning FALSE here leaves the event unconsumed: the popup was replaced or hidden, or
        // guard.a is set.
        if (current != popup || !popup.isShowing() || this.guard.a) {
            return Boolean.FALSE;
        }
        // action 3 is ACTION_CANCEL
        if (!((Boolean) this.enabledCheck.b()) || touch.getPointerCount() != 1 || touch.getActionMasked() == 3) {
            owner.dismissHint(ExitReason.CANCEL);
            return Boolean.TRUE;
        }
        int action = touch.getActionMasked();
        boolean result = true;
        // action 1 is ACTION_UP, action 2 is ACTION_MOVE
        if (action != 1) {
            if (action != 2) {
                result = false;
            } else {
                int marginX = this.marginX;
                int marginY = this.marginY;
                int gap = this.gap;
                int inset = this.inset;
                View button = KeyHintController.findButtonAt(this.keyState, this.touchSlop, this.keyFilter, this.bounds, this.buttons, this.repeatable, this.container, marginX, marginY, gap, inset, touch);
                // Only the button under the finger stays pressed. When no button is found, every
                // button is unpressed.
                for (Object item : this.buttons) {
                    View view = (Button) item;
                    view.setPressed(view == button);
                }
            }
        } else {
            int marginX = this.marginX;
            int marginY = this.marginY;
            int gap = this.gap;
            int inset = this.inset;
            View button = KeyHintController.findButtonAt(this.keyState, this.touchSlop, this.keyFilter, this.bounds, this.buttons, this.repeatable, this.container, marginX, marginY, gap, inset, touch);
            // pendingMode is cleared on every release, whether or not a button is hit.
            owner.pendingMode = null;
            if (button != null) {
                button.performClick();
            } else {
                for (Object item : this.buttons) {
                    ((Button) item).setPressed(false);
                }
                // bounds is compared with raw screen coordinates, so it must hold the popup's
                // rectangle in screen coordinates. A release inside it but between buttons keeps
                // the popup open with nothing pressed.
                if (!this.bounds.contains((int) touch.getRawX(), (int) touch.getRawY())) {
                    owner.dismissHint(ExitReason.EXPLICIT);
                }
            }
        }
        return result;
    }
}
